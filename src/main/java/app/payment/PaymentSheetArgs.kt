package app.payment

import com.dorralin.core.cart.Totals

/** The sheet's totals, rebuilt from its arguments by name (the Java constructor takes them in this order). */
internal fun Totals(
    subtotal: Long,
    discount: Long,
    discountRaw: Double,
    discountCode: String,
    service: Long,
    tax: Long,
    taxIncluded: Long,
    taxRate: Double,
    taxInclusive: Boolean,
    serviceRate: Double,
    total: Long,
): Totals = Totals(subtotal, discount, discountRaw, discountCode, service, tax, taxIncluded, taxRate, taxInclusive, serviceRate, total)
