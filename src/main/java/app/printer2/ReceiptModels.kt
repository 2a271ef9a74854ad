/*
 * Factory functions that take receipt and print-design fields by name and pass them, in the same
 * order, to the Java constructors of PrintableReceipt and DesignData. Each item list is copied
 * into a new ArrayList on the way.
 */
package app.printer2

// Kotlin callers build these Java rows with named arguments under their own names; these
// functions hand the values on to the constructors.

private typealias PrintableReceiptRow = PrintableReceipt
/**
 * Calls made through these aliases can only reach the class constructors, so neither factory body
 * can resolve back to the same-named function.
 */
private typealias DesignDataRow = DesignData

/**
 * Money amounts are plain longs passed through unchanged; only the rates are doubles.
 */
fun PrintableReceipt(
    order: String?,
    ts: Long,
    cashierName: String?,
    items: List<PrintLine>,
    sub: Long,
    discount: Long,
    discCode: String?,
    serviceFee: Long,
    serviceRate: Double,
    tax: Long,
    taxInclusive: Long,
    taxRate: Double,
    total: Long,
    method: String,
    paid: Long,
    change: Long,
    queue: String?,
    storeName: String,
    footer: String?,
): PrintableReceipt = PrintableReceiptRow(
    order, ts, cashierName, ArrayList(items), sub, discount, discCode, serviceFee, serviceRate, tax,
    taxInclusive, taxRate, total, method, paid, change, queue, storeName, footer,
)

/**
 * Most totals here are nullable and are handed on as null when absent.
 */
fun DesignData(
    items: List<Item>,
    subtotal: Long?,
    discount: Long?,
    discountCode: String?,
    service: Long?,
    serviceRate: Double,
    tax: Long?,
    taxRate: Double,
    total: Long?,
    paymentLabel: String?,
    change: Long,
    orderNo: String?,
    dateTimeLabel: String?,
    cashierName: String?,
    storeName: String?,
    address: String?,
    wa: String?,
): DesignData = DesignDataRow(
    ArrayList(items), subtotal, discount, discountCode, service, serviceRate, tax, taxRate, total,
    paymentLabel, change, orderNo, dateTimeLabel, cashierName, storeName, address, wa,
)
