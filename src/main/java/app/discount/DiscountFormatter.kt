/*
 * Builds display labels for discount configs and normalizes codes so that typed and stored codes
 * compare equal.
 */
package app.discount

import app.CurrencyFormat
import com.dorralin.core.net.model.DiscountConfig

open class DiscountFormatter(marker: Any?) {
    /**
     * The companion extends the class, so callers use DiscountFormatter.normalize with no
     * instance.
     */
    companion object : DiscountFormatter(null)

    /** Tipe "AMOUNT" → nominal, selain itu → persen */
    fun discountValueLabel(config: DiscountConfig): String =
        if (config.type == "AMOUNT") {
            CurrencyFormat.formatCurrency(config.value.toLong())
        } else {
            "${CurrencyFormat.formatNumber(config.value)}%"
        }

    /** Uppercase + strip karakter tidak valid */
    fun normalize(code: String): String =
        code.uppercase().replace(Regex("[^A-Z0-9]"), "")
}
