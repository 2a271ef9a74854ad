package com.dorralin.core.net.model

/** Receipt settings from the catalog; null fields take the printer's defaults. paper is 58 or 80 (mm). */
data class ReceiptConfig(
    val header: String? = null,
    val footer: String? = null,
    val promo: String? = null,
    val address: String? = null,
    val taxId: String? = null,
    val logo: String? = null,
    val paper: Int? = null,
    val fontSize: String? = null,
    val headerAlign: String? = null,
    val showLogo: Boolean? = null,
    val showWa: Boolean? = null,
    val showDateTime: Boolean? = null,
    val showOrderNo: Boolean? = null,
    val showQueueNo: Boolean? = null,
    val showCashier: Boolean? = null,
    val showThanksQr: Boolean? = null,
    val thanksQrUrl: String? = null,
    val layout: List<ReceiptBlock>? = null,
    val design: ReceiptDesign? = null,
)

/** One block of a text receipt layout. */
data class ReceiptBlock(
    val key: String? = null,
    val size: String? = null,
    val align: String? = null,
    val label: String? = null,
)

/** A drawn receipt: canvas objects (maps of type, left, top, width, text, src ...) laid out for paper mm. */
data class ReceiptDesign(
    val paper: Int? = null,
    val json: ReceiptDesignJson? = null,
)

data class ReceiptDesignJson(
    val objects: List<Map<String, Any?>>? = null,
)
