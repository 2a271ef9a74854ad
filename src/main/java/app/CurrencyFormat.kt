package app

import app.pos.ui.formatRupiah

/** Amounts and numbers as the discount list shows them. */
object CurrencyFormat {
    /** 25000 gives "Rp 25.000". */
    fun formatCurrency(amount: Long): String = formatRupiah(amount)

    /** At most two decimals, no trailing zeros: 10.0 gives "10", 12.5 gives "12.5". */
    fun formatNumber(value: Double): String = currency.CurrencyFormat.formatPercent(value)
}
