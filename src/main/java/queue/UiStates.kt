package queue

import com.dorralin.core.net.model.QueueOrder

/** UiState's copy with named arguments, as the Kotlin jobs write it. */
@Suppress("UNCHECKED_CAST")
fun UiState.copy(
    orders: List<QueueOrder> = this.orders as List<QueueOrder>,
    isLoading: Boolean = this.isLoading,
    isOffline: Boolean = this.isOffline,
    toastMessage: String? = this.toastMessage,
): UiState = UiState(orders, isLoading, isOffline, toastMessage)
