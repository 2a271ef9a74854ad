/*
 * Collects quickCashFlow with PaymentStateCollector id 2 until the flow completes or is cancelled.
 */
package app.payment

internal suspend fun PaymentSheetFragment.ObserveQuickCashCoroutine() {
        cartViewModel.quickCashFlow.collect(PaymentStateCollector(this@ObserveQuickCashCoroutine, 2))
}
