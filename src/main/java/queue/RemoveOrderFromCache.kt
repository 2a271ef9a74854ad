/*
 * Drops one order from both the cached queue JSON and the shown list, so the two stay in step
 * without a server fetch.
 */
package queue

import com.dorralin.core.data.entity.QueueCacheEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RemoveOrderFromCache(
    private val queueViewModel: QueueViewModel,
    private val orderId: String
) : QueueJob {
    /** The form the payment collector launches. */
    constructor(queueViewModel: QueueViewModel, orderId: String, completion: Continuation<*>?) :
        this(queueViewModel, orderId)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start(::run, completion)

    suspend fun run() {
        // Remove the order from the cached queue and the shown list.
        val cached = queueViewModel.queueDao.get()
        val orders = if (cached != null) queueViewModel.parseOrders(cached.json) else emptyList()
        // Every order with a matching id is removed. An unknown id leaves the list unchanged, and
        // an empty or missing cache writes back an empty list.
        val remaining = orders.filterNot { it.id == orderId }
        queueViewModel.queueDao.upsert(QueueCacheEntity(1, queueViewModel.toJsonOrders(remaining)))
        queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(orders = remaining)
    }
}
