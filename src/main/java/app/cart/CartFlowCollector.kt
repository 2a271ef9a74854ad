/*
 * Keeps the product grid in step with the view model by submitting each emitted visibleProducts
 * list to productAdapter.
 */
package app.cart

class CartFlowCollector(private val fragment: CatalogFragment) {
    suspend fun collect() {
        with(fragment) {
            viewModel.visibleProducts
                .collect { products ->
                    productAdapter.submitList(products)
                }
        }
    }
}
