package queue

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class QueueOfflineCollector(
    private val fragment: QueueSheetFragment,
    private val offline: TextView,
    private val adapter: QueueAdapter,
    private val rv: RecyclerView,
    private val empty: TextView,
) {
    suspend fun run() {
        fragment.queueViewModel.uiState.collect { state ->
            offline.isVisible = state.isOffline
            adapter.submitList(state.orders)
            rv.isVisible = state.orders.isNotEmpty()
            // The empty message stays hidden while offline, so an empty cached list shows only the
            // offline notice.
            empty.isVisible = state.orders.isEmpty() && !state.isOffline
        }
    }
}
