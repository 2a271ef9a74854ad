/*
 * Keeps the catalog screen's state as flows derived from a category, a debounced search query and
 * a refresh counter. Each repository load on an IO thread ends by incrementing the counter, so the
 * product list, category list and has-products flag read the repository again. The cart state is
 * passed in and exposed as is.
 */
package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pos.ui.ProductFilter
import com.dorralin.core.net.model.CatalogProduct
import kotlinx.coroutines.CoroutineScope
import com.dorralin.core.cart.CartState

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class CatalogViewModel(
    @JvmField val repository: CatalogRepository,
    val cartState: MutableStateFlow<CartState>
) : ViewModel() {
    val selectedCategory = MutableStateFlow("Semua")
    val searchQuery = MutableStateFlow("")
    /**
     * Only its changes matter; its value is never read except to increment it.
     */
    private val refreshCounter = MutableStateFlow(0)

    /**
     * A query reaches the product list only once it has stayed unchanged for 300 ms; sharing
     * starts eagerly.
     */
    private val searchResults = searchQuery.debounce(300)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Recomputed whenever the category, the settled query or the counter changes; upstream stays
     * active 5 s after the last collector leaves.
     */
    val uiState = combine(selectedCategory, searchResults, refreshCounter) { category, query, _ ->
        (ProductFilter(this, null) as suspend (String, String, Int) -> List<CatalogProduct>)(category, query, 0)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Emits the categories, or an empty list while the repository has no products; a newer counter
     * value cancels a pending read.
     */
    val visibleItems = refreshCounter.flatMapLatest {
        flow { emit(if (repository.hasProducts) repository.categories else emptyList()) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val hasItems = refreshCounter.flatMapLatest {
        flow { emit(repository.hasProducts) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val cart = cartState

    /** The products shown (uiState). */
    val visibleProducts get() = uiState

    /** The selected category under the name the reset sets it by. */
    @JvmField val _selectedCategory = selectedCategory

    /** The order being taken on this screen, cleared by [reset]. */
    @JvmField val session = CatalogSession()

    /**
     * Loads the cache before bumping the counter, so derived flows read loaded data.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { repository.loadCachedCatalog() }
            bumpRefreshCounter(this@CatalogViewModel)
        }
    }

    fun checkCategory() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { repository.fetchCatalog() }
                val value = selectedCategory.value
                // A category missing from the fetched catalog falls back to the default; a failed
                // fetch leaves both category and counter unchanged.
                if (value != "Semua" && !repository.categories.contains(value)) {
                    selectedCategory.value = "Semua"
                }
                bumpRefreshCounter(this@CatalogViewModel)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /** Works the shown products and categories out again from the repository. */
    fun search() = bumpRefreshCounter(this)

    /** Clears the session and shows every category again (ResetCatalogState). */
    fun reset() {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ResetCatalogState(this, null) as suspend CoroutineScope.() -> Unit)
    }

companion object {
    /**
     * Each call gives a new value, so the StateFlow always emits.
     */
    @JvmStatic fun bumpRefreshCounter(viewModel: CatalogViewModel) {
        viewModel.refreshCounter.value = viewModel.refreshCounter.value + 1
    }
}
}
