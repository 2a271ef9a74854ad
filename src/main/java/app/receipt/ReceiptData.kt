package app.receipt

/** The receipt the receipt sheet shows: the parcel it is handed in its arguments. */
typealias ReceiptData = ReceiptParcel

/** The parcel's lines, rebuilt from its item arrays. */
val ReceiptParcel.items: List<ReceiptLine>
    get() = itemNames.indices.map { i -> ReceiptLine(itemQuantities[i], itemPrices[i], itemNames[i]) }

/** The parcel's totals. */
val ReceiptParcel.totals: ReceiptTotals
    get() = ReceiptTotals(subtotal, discount, discountCode, service, serviceRate, tax, taxIncluded, taxRate, taxInclusive, total)
