/*
 * Shows the empty-catalog label whenever hasItems is false; uiState is combined in only so its
 * emissions also re-run this check.
 */
package app.cart

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.combine

class CatalogFlowCollector(private val fragment: CatalogFragment) {
    suspend fun collect() {
        with(fragment) {
            combine(viewModel.uiState, viewModel.hasItems) { state, hasItems -> state to hasItems }
                .collect { (_, hasItems) ->
                    tvCatalogEmpty.isVisible = !hasItems
                }
        }
    }
}
