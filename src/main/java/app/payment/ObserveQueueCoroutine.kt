/*
 * Collects cashAmountFlow with PaymentStateCollector id 1 until the flow completes or is
 * cancelled.
 */
package app.payment

internal suspend fun PaymentSheetFragment.ObserveCashAmountCoroutine() {
        cartViewModel.cashAmountFlow.collect(PaymentStateCollector(this@ObserveCashAmountCoroutine, 1))
}
