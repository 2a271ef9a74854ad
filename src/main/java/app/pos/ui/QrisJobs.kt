@file:Suppress("UNUSED_PARAMETER")

package app.pos.ui

import api.ApiException
import kotlinx.coroutines.CoroutineScope

/** The status watcher the charge job starts for a dynamic QR: [QrisPaymentPoller] as a coroutine block. */
fun QrisOrderWatcher(owner: QrPaymentViewModel): suspend CoroutineScope.() -> Unit = { QrisPaymentPoller(owner).run(this) }

/** The HTTP status of a failed backend call. */
val ApiException.statusCode: Int get() = code

// Named-argument forms of the Java QR states for Kotlin callers; the trailing `named` parameter
// only keeps their signatures apart from the constructors'.

fun StaticQr(imageUrl: String?, qrString: String?, named: Unit = Unit): StaticQr = StaticQr(imageUrl, qrString)

fun DynamicQr(qrUrl: String?, qrString: String?, orderId: String?, named: Unit = Unit): DynamicQr =
    DynamicQr(qrUrl, qrString, orderId)
