package app.cart.ui

internal suspend fun CartFragment.collectCartFlow() {
    // Collects totals despite this function's name; tag 1 marks them for the shared collector
    viewModel.totals.collect(CartStateCollector(this, 1))
}
