/*
 * Builds a QRIS bitmap from qrText on the Default dispatcher and shows it in qrisString once back
 * on the caller's context.
 */
package app.payment

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentSheetFragment.LoadQrStringCoroutine(qrText: String) {
        val bmp = withContext(Dispatchers.Default) { CreateQrisSuspend(qrText, null).invoke(this, null) as android.graphics.Bitmap? }
        // If the binding is gone or generation returns null, the view is left unchanged.
        qrisBinding?.let {
            if (bmp != null) {
                it.qrisString.setImageBitmap(bmp)
                it.qrisString.visibility = View.VISIBLE
            }
        }
}
