package format

import app.pos.ui.formatRupiah

/** Rupiah amounts as the screens show them. */
object CurrencyFormat {
    /** The catalog's tax or service rate, kept in percent units (11.0 is 11 %) as AppUtils.calculateCheckout reads it. */
    fun toRate(value: Double): Double = value

    /** 25000 gives "Rp 25.000". */
    fun rp(amount: Long): String = formatRupiah(amount)
}
