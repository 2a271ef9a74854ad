/*
 * Binds the queue's UI state to the sheet's views. Each emitted state sets the offline banner,
 * submits the order list, and chooses between the list and the empty message. run lasts as long as
 * uiState keeps emitting.
 */
package queue

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class QueueOfflineCollector(
    private val fragment: QueueSheetFragment,
    private val offline: TextView,
    private val adapter: QueueAdapter,
    private val rv: RecyclerView,
    private val empty: TextView,
) : QueueJob {
    /** The form the Java observer launches. */
    constructor(fragment: QueueSheetFragment, offline: TextView, adapter: QueueAdapter, rv: RecyclerView, empty: TextView, completion: Continuation<*>?) :
        this(fragment, offline, adapter, rv, empty)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start(::run, completion)

    suspend fun run() {
        fragment.queueViewModel.uiState.collect { state ->
            offline.isVisible = state.isOffline
            adapter.submitList(state.orders)
            rv.isVisible = state.orders.isNotEmpty()
            // Offline with no orders, e.g. isOffline=true and orders=[], shows only the banner,
            // with the list and the empty message both hidden.
            empty.isVisible = state.orders.isEmpty() && !state.isOffline
        }
    }
}
