package app.cart.ui

internal suspend fun CartFragment.collectCartTotals() {
    // Collects events despite this function's name; tag 2 marks them for the shared collector
    viewModel.events.collect(CartStateCollector(this, 2))
}
