package settings

import android.graphics.Bitmap
import android.widget.ImageView
import coroutine.f0_2
import kotlinx.coroutines.CoroutineScope as x_2
import app.payment.FetchBitmapCoroutine as PrintReceiptContinuation2
import kotlinx.coroutines.withContext

class ImageLoader(private val imageView: ImageView, private val url: String) : suspend (x_2) -> Unit {

    override suspend fun invoke(scope: x_2) {
        // The load runs on the f0_2.b context.
        @Suppress("UNCHECKED_CAST")
        val bitmap: Bitmap? = withContext(f0_2.b, PrintReceiptContinuation2(url, null) as suspend x_2.() -> Bitmap?)
        // A null bitmap leaves the image already set on the view in place.
        bitmap?.let { imageView.setImageBitmap(it) }
    }
}
