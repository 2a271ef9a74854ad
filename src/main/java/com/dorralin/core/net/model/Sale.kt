package com.dorralin.core.net.model

/** A finished sale as the outbox stores and uploads it; code is unique per sale. method CASH, QRIS or TRANSFER. */
data class SaleObj(
    val code: String,
    val method: String,
    val subtotal: Long,
    val discount: Double,
    val discountCode: String? = null,
    val total: Long,
    val ts: String,
    val cashierName: String? = null,
    val items: List<SaleItem> = emptyList(),
    val payments: List<SalePayment> = emptyList(),
    val branchId: String? = null,
    val businessId: String? = null,
    val customerName: String? = null,
    val orderType: String? = null,
)

data class SaleItem(
    val name: String,
    val qty: Int,
    val price: Long,
    val total: Long,
    val notes: String? = null,
)

data class SalePayment(
    val method: String,
    val amount: Long,
    val reference: String? = null,
)

data class SaleBatchRequest(val sales: List<SaleObj>)

/** accepted: codes the server now holds (new or already received), safe to drop from the outbox. */
data class SaleBatchResponse(
    val ok: Boolean = false,
    val accepted: List<String> = emptyList(),
)
