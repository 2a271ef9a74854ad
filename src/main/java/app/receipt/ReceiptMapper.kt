/*
 * Flattens a Receipt into a ReceiptParcel, copying header, totals and payment fields one to one
 * and splitting the item list into three parallel arrays.
 */
package app.receipt

// ============================================================
//   Mapping
// ============================================================
object ReceiptMapper {
    fun from(r: Receipt): ReceiptParcel {
        return ReceiptParcel(
            order = r.order,
            paymentMethod = r.paymentMethod,
            outletName = r.outletName,
            outletBranch = r.outletBranch,
            cashierName = r.cashierName,
            itemNames = r.items.map { it.name }.toTypedArray(),
            itemQt = r.items.map { it.quantity }.toIntArray(),
            itemPr = r.items.map { it.price }.toLongArray(),
            subtotal = r.totals.subtotal,
            discount = r.totals.discount,
            discountCode = r.totals.discountCode,
            service = r.totals.service,
            serviceRate = r.totals.serviceRate,
            tax = r.totals.tax,
            taxIncluded = r.totals.taxIncluded,
            taxRate = r.totals.taxRate,
            taxInclusive = r.totals.taxInclusive,
            total = r.totals.total,
            paid = r.paid,
            change = r.change,
            ts = r.ts,
            queue = r.queue,
        )
    }

}
