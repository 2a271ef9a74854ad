/*
 * Highlights the selected category chip each time selectedCategory emits.
 */
package app.cart

class EventFlowCollector(private val fragment: CatalogFragment) {
    suspend fun collect() {
        with(fragment) {
            viewModel.selectedCategory
                .collect { category -> categoryAdapter.setSelected(category) }
        }
    }
}
