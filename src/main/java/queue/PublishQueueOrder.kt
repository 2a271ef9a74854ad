/*
 * Wraps a single publish of a queue order as a job that start drives with the given completion.
 */
package queue

import com.dorralin.core.net.model.QueueOrder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PublishQueueOrder(
    private val queueViewModel: QueueViewModel,
    private val order: QueueOrder,
) : QueueJob {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start(::run, completion)

    /** Emits the order on the view model's event flow. */
    suspend fun run() {
        queueViewModel.eventFlow.emit(order)
    }
}
