@file:Suppress("UNUSED_PARAMETER")

package app.receipt

// Kotlin callers build the Java receipt classes with named arguments, which Java constructors do
// not take. These functions carry the names the callers use and hand on to the constructors; the
// trailing `named` parameter only keeps their signatures apart from the constructors'.

fun Receipt(
    order: String,
    paymentMethod: String,
    outletName: String,
    outletBranch: String,
    cashierName: String,
    items: List<ReceiptLine>,
    totals: ReceiptTotals,
    paid: Long,
    change: Long,
    ts: Long,
    queue: String?,
    named: Unit = Unit,
): Receipt = Receipt(order, paymentMethod, outletName, outletBranch, cashierName, ArrayList(items), totals, paid, change, ts, queue)

fun ReceiptLine(quantity: Int, price: Long, name: String, named: Unit = Unit): ReceiptLine =
    ReceiptLine(quantity, price, name)

fun ReceiptTotals(
    subtotal: Long,
    discount: Long,
    discountCode: String,
    service: Long,
    serviceRate: Double,
    tax: Long,
    taxIncluded: Long,
    taxRate: Double,
    taxInclusive: Boolean,
    total: Long,
    named: Unit = Unit,
): ReceiptTotals = ReceiptTotals(subtotal, discount, discountCode, service, serviceRate, tax, taxIncluded, taxRate, taxInclusive, total)

fun ReceiptParcel(
    order: String,
    paymentMethod: String,
    outletName: String,
    outletBranch: String,
    cashierName: String,
    itemNames: Array<String>,
    itemQt: IntArray,
    itemPr: LongArray,
    subtotal: Long,
    discount: Long,
    discountCode: String,
    service: Long,
    serviceRate: Double,
    tax: Long,
    taxIncluded: Long,
    taxRate: Double,
    taxInclusive: Boolean,
    total: Long,
    paid: Long,
    change: Long,
    ts: Long,
    queue: String?,
    named: Unit = Unit,
): ReceiptParcel = ReceiptParcel(
    order, paymentMethod, outletName, outletBranch, cashierName, itemNames, itemQt, itemPr, subtotal,
    discount, discountCode, service, serviceRate, tax, taxIncluded, taxRate, taxInclusive, total, paid,
    change, ts, queue,
)

// The same, under the names the reprint path uses (qty, method).

fun ReceiptLine(qty: Int, price: Long, name: String, named: Nothing? = null): ReceiptLine =
    ReceiptLine(qty, price, name)

fun Receipt(
    order: String,
    method: String,
    outletName: String,
    outletBranch: String,
    cashierName: String,
    items: List<ReceiptLine>,
    totals: ReceiptTotals,
    paid: Long,
    change: Long,
    ts: Long,
    queue: String?,
    named: Nothing? = null,
): Receipt = Receipt(order, method, outletName, outletBranch, cashierName, ArrayList(items), totals, paid, change, ts, queue)
