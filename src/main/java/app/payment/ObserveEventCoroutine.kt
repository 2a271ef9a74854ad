package app.payment

internal suspend fun PaymentSheetFragment.ObserveEventCoroutine() {
        // This runs until the calling coroutine is cancelled, whatever the lifecycle state.
        cartViewModel.eventFlow.collect(PaymentStateCollector(this@ObserveEventCoroutine, 2))
}
