/*
 * Wraps two server calls on queued orders as jobs that start drives with a completion.
 * CreateQueueOrder posts the items as a new order and reports the outcome through a toast in
 * uiStateFlow. UpdateOrderStatus posts a status change and refreshes whether or not the call
 * worked.
 */
package queue

import com.dorralin.core.net.model.CreateOrderRequest
import com.dorralin.core.net.model.OrderItemRequest
import com.dorralin.core.net.model.OrderStatusRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import api.ApiException

class CreateQueueOrder(
    private val queueViewModel: QueueViewModel,
    private val items: List<OrderItemRequest>,
    private val onCreated: (() -> Unit)?,
) : QueueJob {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start(::run, completion)

    suspend fun run() {
        // Create a queue order from the given items, then reload the queue.
        runCatching { queueViewModel.api.createOrder(CreateOrderRequest(items)) }
            .onSuccess { resp ->
                val code = resp.order?.code.orEmpty()
                queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(
                    toastMessage = "Antrian ${if (code.isNotEmpty()) "$code dibuat" else "dibuat"}"
                )
                onCreated?.let { it() }
                queueViewModel.refresh()
            }
            .onFailure {
                // Rethrown so that a cancelled job is not reported as a failure.
                if (it is CancellationException) throw it
                // A 404 gives no toast and no refresh; only refreshJob runs, if it is set.
                if (it is ApiException && it.code == 404) { queueViewModel.refreshJob?.invoke(); return }
                queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(toastMessage = "Gagal membuat antrian")
            }
    }
}

/** Sends an order's new status (PREPARING, READY, CANCELED) to the server, then reloads the queue. */
class UpdateOrderStatus(
    private val queueViewModel: QueueViewModel,
    private val id: String,
    private val status: String,
) : QueueJob {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start(::run, completion)

    suspend fun run() {
        // A failed call is caught and ignored, so refresh below still runs.
        runCatching { queueViewModel.api.updateOrderStatus(id, OrderStatusRequest(status)) }
        queueViewModel.refresh()
    }
}
