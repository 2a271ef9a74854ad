/*
 * Loads the order queue into uiStateFlow, reading the cached JSON when offline and the server's
 * active orders when online. A successful fetch overwrites the cache, so the offline path and
 * RemoveOrderFromCache later read what was last fetched. Failures other than cancellation and 404
 * fall back to the cache but leave isOffline false.
 */
package queue

import com.dorralin.core.data.entity.QueueCacheEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import api.ApiException

class LoadQueueOrders(private val queueViewModel: QueueViewModel) : QueueJob {
    /** The form the Java view model launches. */
    constructor(queueViewModel: QueueViewModel, completion: Continuation<*>?) : this(queueViewModel)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start(::run, completion)

    suspend fun run() {
        // Online status is read once per run; a change during the fetch is not picked up.
        val connected = queueViewModel.connectivity.isOnline
        if (!connected) {
            // With no cached row the list becomes empty, and isLoading is left as it was.
            val cached = queueViewModel.queueDao.get()
            queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(
                orders = if (cached != null) queueViewModel.parseOrders(cached.json) else emptyList(),
                isOffline = true
            )
        } else {
            queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(isLoading = true, isOffline = false)
            runCatching { queueViewModel.api.getOrders("active") }
                .onSuccess { resp ->
                    queueViewModel.queueDao.upsert(QueueCacheEntity(1, queueViewModel.toJsonOrders(resp.orders)))
                    queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(isLoading = false, isOffline = false, orders = resp.orders)
                }
                .onFailure {
                    // Rethrown so that cancelling the job is not treated as a fetch error.
                    if (it is CancellationException) throw it
                    // onFailure is inline, so this return leaves run at once, skipping the cache
                    // fallback below; the loading indicator is turned off first.
                    if (it is ApiException && it.code == 404) {
                        queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(isLoading = false)
                        queueViewModel.refreshJob?.invoke(); return
                    }
                    val cached = queueViewModel.queueDao.get()
                    queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(
                        isLoading = false,
                        orders = if (cached != null) queueViewModel.parseOrders(cached.json) else emptyList()
                    )
                }
        }
    }
}
