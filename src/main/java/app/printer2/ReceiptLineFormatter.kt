package app.printer2

/**
 * Formats one receipt item line: the item name, with an " x<qty>" suffix when more
 * than one was sold, justified against the formatted total across [width] columns.
 */
internal class ReceiptLineFormatter(private val width: Int) : (Item) -> String {
    override fun invoke(item: Item): String {
        // Quantities of 1 or less get no suffix, so "Teh" with qty 3 becomes "Teh x3".
        val qty = if (item.qty > 1) " x${item.qty}" else ""
        return ReceiptRenderer.justifyLine("${item.name}$qty", ReceiptRenderer.formatGrouped(item.total), width)
    }
}
