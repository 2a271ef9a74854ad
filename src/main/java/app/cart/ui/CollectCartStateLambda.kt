/*
 * Feeds the view model's cart state to the shared collector, tagged 0.
 */
package app.cart.ui

internal suspend fun CartFragment.collectCartState() {
    viewModel.cartState.collect(CartStateCollector(this, 0))
}
