/*
 * Fetches a bitmap from a URL on the IO dispatcher and shows it in an ImageView, run as a suspend
 * function of a coroutine scope.
 */
package settings

import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import app.payment.FetchBitmapCoroutine as PrintReceiptContinuation2
import kotlinx.coroutines.withContext

class ImageLoader(private val imageView: ImageView, private val url: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The load runs on the IO dispatcher.
        @Suppress("UNCHECKED_CAST")
        val bitmap: Bitmap? = withContext(Dispatchers.IO, PrintReceiptContinuation2(url, null) as suspend CoroutineScope.() -> Bitmap?)
        // A null bitmap leaves the view's current image, such as a placeholder, unchanged.
        bitmap?.let { imageView.setImageBitmap(it) }
    }
}
