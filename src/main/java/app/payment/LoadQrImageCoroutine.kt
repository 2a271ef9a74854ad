/*
 * Tries the remote QR image first on the IO dispatcher and falls back to encoding the payload on
 * Default, touching views only after each switch back.
 */
package app.payment

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the QRIS image loaded from [qrUrl]; if none, renders one from [qrString]. */
internal suspend fun PaymentSheetFragment.LoadQrImageCoroutine(qrString: String?, qrUrl: String?) {
        // An empty string counts as no payload, so nothing is encoded for it.
        val payload = qrString?.takeIf { it.isNotEmpty() }
        val bmp = withContext(Dispatchers.IO) { FetchBitmapCoroutine(qrUrl, null).invoke(this, null) as android.graphics.Bitmap? }
        // The binding is read only after the fetch returns; if it is null by then, nothing is
        // shown.
        val b = qrisBinding ?: return
        if (bmp != null) {
            // A fetched image goes into qrisImg, while an encoded one goes into qrisString.
            b.qrisImg.setImageBitmap(bmp)
            b.qrisImg.visibility = View.VISIBLE
            return
        }

        if (payload != null) {
            val qrBmp = withContext(Dispatchers.Default) { EncodeQrCoroutine(payload, null).invoke(this, null) as android.graphics.Bitmap? }
            // The binding is checked again after the second dispatcher switch.
            val bb = qrisBinding ?: return
            if (qrBmp != null) {
                bb.qrisString.setImageBitmap(qrBmp)
                bb.qrisString.visibility = View.VISIBLE
            }
        }
}
