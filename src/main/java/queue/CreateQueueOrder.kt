package queue

import com.dorralin.core.net.model.CreateOrderRequest
import com.dorralin.core.net.model.OrderItemRequest
import network.ApiException

class CreateQueueOrder(
    private val queueViewModel: QueueViewModel,
    private val items: List<OrderItemRequest>,
    private val onCreated: (() -> Unit)?,
) {
    suspend fun run() {
        // Create a queue order from the given items, then reload the queue.
        runCatching { queueViewModel.api.createOrder(CreateOrderRequest(items)) }
            .onSuccess { resp ->
                val code = resp.order?.code.orEmpty()
                queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(
                    toastMessage = "Antrian ${if (code.isNotEmpty()) "$code dibuat" else "dibuat"}"
                )
                // The callback runs only on success, before refresh is requested.
                onCreated?.let { it() }
                queueViewModel.refresh()
            }
            .onFailure {
                // A 404 hands off to refreshJob and returns, so no failure toast is shown.
                if (it is ApiException && it.code == 404) { queueViewModel.refreshJob?.invoke(); return }
                queueViewModel.uiStateFlow.value = queueViewModel.uiStateFlow.value.copy(toastMessage = "Gagal membuat antrian")
            }
    }
}
