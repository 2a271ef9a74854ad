/*
 * Runs the ObservePaymentSuspend block within repeatOnLifecycle, so it is cancelled below STARTED
 * and relaunched at each STARTED.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PaymentSheetFragment.CollectStatusCoroutine() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ObservePaymentSuspend(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
