/*
 * Rebinds every product row whenever the cart flow emits, whatever changed.
 */
package app.cart

class LoadingFlowCollector(private val fragment: CatalogFragment) {
    suspend fun collect() {
        with(fragment) {
            viewModel.cart
                .collect {
                    productAdapter.notifyDataSetChanged()
                }
        }
    }
}
