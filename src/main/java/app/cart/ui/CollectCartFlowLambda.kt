package app.cart.ui

internal suspend fun CartFragment.collectTotals() {
    // Tag 1 marks the totals for the shared collector
    viewModel.totals.collect(CartStateCollector(this, 1))
}
