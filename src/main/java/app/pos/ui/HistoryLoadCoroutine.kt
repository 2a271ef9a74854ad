package app.pos.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

    /**
     * Loads history under the fragment's view lifecycle owner, not the fragment's own.
     */
    internal suspend fun loadHistory(fragment: HistoryFragment) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { fragment.viewModel.refreshHistory() }
    }

    /** Shows the view model's messages as toasts and its entries in the list, for the view's life. */
    internal suspend fun collectHistory(fragment: HistoryFragment) {
        coroutineScope {
            launch { fragment.viewModel.messageFlow.collect(ToastOrListCollector(fragment, 0)) }
            fragment.viewModel.historyStateFlow.collect(ToastOrListCollector(fragment, 1))
        }
    }
