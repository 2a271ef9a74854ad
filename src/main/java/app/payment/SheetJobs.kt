@file:Suppress("UNUSED_PARAMETER")

package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The payment sheet's coroutines as the Java code launches them: coroutine blocks built from the
// sheet (and an unused completion).

/** Collects the entered cash into the amount, change and pay button. */
class ObserveCashAmountCoroutine(private val fragment: PaymentSheetFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.ObserveCashAmountCoroutine()
}

/** Collects the quick-cash options into their list. */
class ObserveQuickCashCoroutine(private val fragment: PaymentSheetFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.ObserveQuickCashCoroutine()
}

/** Confirms a paid QRIS payment after the short "Lunas" pause. */
class DelayedRefreshCoroutine(private val fragment: PaymentSheetFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.DelayedRefreshCoroutine()
}
