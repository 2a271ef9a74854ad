@file:Suppress("UNUSED_PARAMETER")

package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The payment sheet's coroutines as the Java code launches them: coroutine blocks built from the
// sheet (and an unused completion).

/** Collects the entered cash into the amount, change and pay button. */
class ObserveQueueCoroutine(private val fragment: PaymentSheetFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.ObserveQueueCoroutine()
}

/** Collects the quick-cash options into their list. */
class ObserveEventCoroutine(private val fragment: PaymentSheetFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.ObserveEventCoroutine()
}

/** Confirms a paid QRIS payment after the short "Lunas" pause. */
class DelayedRefreshCoroutine(private val fragment: PaymentSheetFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.DelayedRefreshCoroutine()
}
