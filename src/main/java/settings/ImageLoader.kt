package settings

import android.graphics.Bitmap
import android.widget.ImageView
import coroutine.f0_2
import coroutine.x_2
import x3.b_2

class ImageLoader(private val imageView: ImageView, private val url: String) : suspend (x_2) -> Unit {

    override suspend fun invoke(scope: x_2) {
        // The load runs on the f0_2.b context.
        val bitmap: Bitmap? = b_2.Q0(f0_2.b, PrintReceiptContinuation2(url, null))
        // A null bitmap leaves the image already set on the view in place.
        bitmap?.let { imageView.setImageBitmap(it) }
    }
}
