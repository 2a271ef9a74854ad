package app.payment

internal suspend fun PaymentSheetFragment.ObserveQueueCoroutine() {
        // This is not tied to the lifecycle and collects until the calling coroutine is cancelled.
        cartViewModel.queueFlow.collect(PaymentStateCollector(this@ObserveQueueCoroutine, 1))
}
