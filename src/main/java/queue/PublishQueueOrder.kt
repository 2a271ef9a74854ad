package queue

import com.dorralin.core.net.model.QueueOrder

class PublishQueueOrder(
    private val queueViewModel: QueueViewModel,
    private val order: QueueOrder,
) {
    /** Emits the order on the view model's event flow. */
    suspend fun run() {
        // emit is a suspend call, so this must run inside a coroutine.
        queueViewModel.eventFlow.emit(order)
    }
}
