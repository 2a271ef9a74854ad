/*
 * Requests a QRIS charge for the view model's amount and turns the reply into a UI state on the
 * owning QrPaymentViewModel. A static or manual reply shows a StaticQr and clears decodedQr. Any
 * other valid reply shows a DynamicQr, records its orderId and may start a QrisOrderWatcher as the
 * new paymentJob. Failures clear inFlight and show ManualFallback with a message chosen by status
 * code.
 */
package app.pos.ui

import androidx.lifecycle.viewModelScope
import api.ApiException
import com.dorralin.core.net.model.QrisChargeRequest
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class QrisChargeCoroutine(
    private val owner: QrPaymentViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The form QrPaymentViewModel.startPayment launches: the charge job as a coroutine block. */
    constructor(owner: QrPaymentViewModel, completion: Continuation<*>?) : this(owner)

    /**
     * The scope argument is ignored; all work is in run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            val response = owner.api.createQrisCharge(QrisChargeRequest(owner.amount))
            // A reply counts only when ok and carrying a URL or a QR string; otherwise the
            // IOException below falls through to the generic catch.
            if (response.ok && (response.qrUrl != null || response.qrString != null)) {
                owner.inFlight = false
                val isStatic = response.isStatic == true || response.manual == true
                if (isStatic) {
                    owner.decodedQr = null
                    owner.uiStateFlow.value = StaticQr(
                        imageUrl = response.qrUrl,
                        qrString = response.qrString,
                    )
                } else {
                    owner.decodedQr = response.orderId
                    owner.uiStateFlow.value = DynamicQr(
                        qrUrl = response.qrUrl,
                        qrString = response.qrString,
                        orderId = response.orderId,
                    )
                    // The watcher is launched only if decodedQr is still non-null after
                    // cancelPayment, so a null orderId starts nothing.
                    owner.cancelPayment()
                    if (owner.decodedQr != null) {
                        // Start the follow-up job for the dynamic QR order.
                        owner.paymentJob = owner.viewModelScope.launch(block = QrisOrderWatcher(owner))
                    }
                }
            } else {
                throw IOException("no qr")
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation ends the coroutine instead of showing a fallback.
            throw e
        } catch (e: ApiException) {
            owner.inFlight = false
            // 409 and 503 share one message, 401 and 403 another; any other code gets the generic
            // text also used for non-API failures.
            val msg = when (e.statusCode) {
                503, 409 -> "QRIS belum diaktifkan."
                401, 403 -> "Sesi habis. Tautkan ulang kasir."
                else -> "QRIS online tidak tersedia."
            }
            owner.uiStateFlow.value = ManualFallback(msg)
        } catch (e: Exception) {
            owner.inFlight = false
            owner.uiStateFlow.value = ManualFallback("QRIS online tidak tersedia.")
        }
    }
}
