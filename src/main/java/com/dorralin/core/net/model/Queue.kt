package com.dorralin.core.net.model

/** An order in the queue; status NEW, PREPARING, READY, DONE or CANCELED. */
data class QueueOrder(
    val id: String,
    val code: String? = null,
    val status: String = "NEW",
    val total: Long = 0,
    val customerName: String? = null,
    val tableLabel: String? = null,
    val items: List<QueueOrderLine> = emptyList(),
)

data class QueueOrderLine(
    val productId: String? = null,
    val name: String,
    val unitPrice: Long,
    val qty: Int,
)

data class OrdersResponse(val orders: List<QueueOrder> = emptyList())

data class OrderResponse(
    val ok: Boolean = false,
    val order: QueueOrder? = null,
)

data class CreateOrderRequest(val items: List<OrderItemRequest>)

/** A cart line sent to the queue; the server names it from its catalog. */
data class OrderItemRequest(
    val productId: String?,
    val quantity: Int,
    val price: Long,
    val note: String? = null,
)

typealias QueueOrderItem = OrderItemRequest

data class OrderStatusRequest(val status: String)
