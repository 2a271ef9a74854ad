/*
 * Collects the payment view model's stateFlow with PaymentStateCollector id 0, only while the view
 * lifecycle is at least STARTED.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PaymentSheetFragment.CollectStateCoroutine() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection is cancelled when the view drops below STARTED and starts afresh on each
            // return to STARTED.
            paymentViewModel.stateFlow.collect(PaymentStateCollector(this@CollectStateCoroutine, 0))
        }
}
