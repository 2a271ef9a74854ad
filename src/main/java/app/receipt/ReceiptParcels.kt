package app.receipt

/** The receipt the parcel holds, its lines rebuilt from the item arrays. */
fun ReceiptParcel.toReceipt(): Receipt = Receipt(
    order, paymentMethod, outletName, outletBranch, cashierName,
    ArrayList(itemNames.indices.map { i -> ReceiptLine(itemQuantities[i], itemPrices[i], itemNames[i]) }),
    ReceiptTotals(subtotal, discount, discountCode, service, serviceRate, tax, taxIncluded, taxRate, taxInclusive, total),
    paid, change, ts, queue,
)
