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

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class CartViewModel(
    private val repository: CatalogRepository,
    private val cartState: MutableStateFlow<ScanStarted>
) : ViewModel() {
    val selectedCategory = MutableStateFlow("Semua")
    val searchQuery = MutableStateFlow("")
    /**
     * Bumping this makes the derived flows re-read the repository, whose own state is not observed
     * as a flow.
     */
    private val refreshCounter = MutableStateFlow(0)

    private val searchResults = searchQuery.debounce(300)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val uiState = combine(selectedCategory, searchResults, refreshCounter) { category, query, _ ->
        repository.filter(category, query)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val visibleItems = refreshCounter.flatMapLatest {
        flow { emit(if (repository.hasProducts) repository.categories else emptyList()) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val hasItems = refreshCounter.flatMapLatest {
        flow { emit(repository.hasProducts) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val cart = cartState

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { repository.loadCachedCatalog() }
            // Bump only after the cache load finishes, so the recompute sees the loaded catalog.
            bumpRefreshCounter(this@CartViewModel)
        }
    }

    fun checkCategory() {
        viewModelScope.launch {
            try {
                // Any failure skips both the category reset and the bump, leaving the current
                // lists as they are.
                withContext(Dispatchers.IO) { repository.fetchCatalog() }
                val value = selectedCategory.value
                // A selected category missing from the fresh catalog falls back to "Semua".
                if (value != "Semua" && !repository.categories.contains(value)) {
                    selectedCategory.value = "Semua"
                }
                bumpRefreshCounter(this@CartViewModel)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

companion object {
    private fun bumpRefreshCounter(viewModel: CartViewModel) {
        // StateFlow drops equal values, so each refresh needs a new number to emit.
        viewModel.refreshCounter.value = viewModel.refreshCounter.value + 1
    }
}
}
