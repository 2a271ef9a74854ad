package format

import app.pos.ui.formatRupiah

/** Rupiah amounts as the screens show them. */
object CurrencyFormat {
    /** 25000 gives "Rp 25.000". */
    fun rp(amount: Long): String = formatRupiah(amount)
}
