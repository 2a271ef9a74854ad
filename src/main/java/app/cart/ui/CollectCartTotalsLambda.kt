package app.cart.ui

internal suspend fun CartFragment.collectItemCount() {
    // Tag 2 marks the item count (events) for the shared collector
    viewModel.events.collect(CartStateCollector(this, 2))
}
