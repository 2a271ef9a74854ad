package com.dorralin.core.net.model

data class QrisChargeRequest(val amount: Long)

/** A dynamic charge has an orderId to poll; isStatic/manual mark a QR without one. */
data class QrisChargeResponse(
    val ok: Boolean = false,
    val qrUrl: String? = null,
    val qrString: String? = null,
    val isStatic: Boolean? = null,
    val manual: Boolean? = null,
    val orderId: String? = null,
)

/** status PENDING, PAID, EXPIRED, CANCELED or FAILED. */
data class QrisStatusResponse(
    val ok: Boolean = false,
    val status: String? = null,
)
