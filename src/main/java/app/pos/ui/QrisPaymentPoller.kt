/*
 * Polls the QRIS payment status for a QrPaymentViewModel and moves its UI state to Paid or
 * PollFailed once the server reports a final status.
 */
package app.pos.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class QrisPaymentPoller(private val owner: QrPaymentViewModel) {

    // Checks the payment status every three seconds until it is settled,
    // the payment is dropped or the scope is no longer active.
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(3_000)
            if (!scope.isActive) break
            val decodedQr = owner.decodedQr ?: break
            // Any exception from the request is ignored, and the next round runs.
            try {
                val response = owner.api.getQrisStatus(decodedQr)
                // A reply with ok false, or any status other than those below, just polls again.
                if (!response.ok) continue
                when (response.status) {
                    "PAID" -> {
                        // If locked is already set, the loop ends without setting Paid a second
                        // time.
                        if (owner.locked) break
                        owner.locked = true
                        owner.cancelPayment()
                        owner.uiStateFlow.value = Paid(true, owner.amount, owner.decodedQr, null)
                        break
                    }
                    "EXPIRED", "CANCELED", "FAILED" -> {
                        owner.cancelPayment()
                        owner.decodedQr = null
                        owner.uiStateFlow.value = PollFailed(owner.localizeStatus(response.status))
                        break
                    }
                }
            } catch (_: Exception) {
            }
        }
    }
}
