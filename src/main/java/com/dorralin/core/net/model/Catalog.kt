package com.dorralin.core.net.model

/** Everything the till shows and prices with, fetched whole by `getCatalog()` and cached as JSON. */
data class CatalogResponse(
    val products: List<CatalogProduct> = emptyList(),
    val categories: List<CatalogCategory> = emptyList(),
    val charges: CatalogCharges? = null,
    val discounts: List<DiscountConfig>? = null,
    val receipt: ReceiptConfig? = null,
    val business: BusinessInfo? = null,
    val cashier: CashierConfig? = null,
    val qris: QrisConfig? = null,
    val qrisMode: String? = null,
)

data class CatalogProduct(
    val id: String,
    val name: String,
    val price: Long,
    val category: String?,
    val sku: String? = null,
    val gojekPrice: Long? = null,
    val imageUrl: String? = null,
    val description: String? = null,
    val stock: Int? = null,
    val active: Boolean? = null,
) {
    /**
     * The Java placeholder list (CatalogData) calls the Kotlin default-arguments constructor form
     * (values, a bit mask of defaulted parameters, a marker), which javac cannot see. Every
     * defaulted parameter defaults to null, so a set bit means null.
     */
    constructor(
        id: String, name: String, price: Long, category: String?, sku: String?, gojekPrice: Long?,
        imageUrl: String?, description: String?, stock: Int?, active: Boolean?, mask: Int, marker: Any?,
    ) : this(
        id, name, price, category, sku.takeIf { mask and 16 == 0 }, gojekPrice.takeIf { mask and 32 == 0 },
        imageUrl.takeIf { mask and 64 == 0 }, description.takeIf { mask and 128 == 0 },
        stock.takeIf { mask and 256 == 0 }, active.takeIf { mask and 512 == 0 },
    )
}

data class CatalogCategory(val name: String)

/** Rates in percent (10.0 = 10 %). */
data class CatalogCharges(
    val taxRate: Double = 0.0,
    val taxInclusive: Boolean = true,
    val serviceRate: Double = 0.0,
)

/** The business; the bank fields are read from the cached JSON for transfer payments. */
data class BusinessInfo(
    val name: String? = null,
    val waNumber: String? = null,
    val bankName: String? = null,
    val accountNumber: String? = null,
    val accountHolder: String? = null,
)

/** type "AMOUNT" (rupiah) or "PERCENT". */
data class DiscountConfig(
    val code: String,
    val label: String? = null,
    val type: String,
    val value: Double,
    val is_active: Boolean = true,
)

/** mode "list" (pick one of names) or "fixed" (always defaultName). */
data class CashierConfig(
    val mode: String? = null,
    val names: List<String>? = null,
    val defaultName: String? = null,
)

/** The shop's static QRIS payload (raw), its printed image and caption. */
data class QrisConfig(
    val raw: String? = null,
    val imageUrl: String? = null,
    val label: String? = null,
)
