/*
 * Prefixes the Indonesian-grouped amount with "Rp ", e.g. 1500000 gives "Rp 1.500.000".
 */
package app.pos.ui

fun formatRupiah(amount: Long): String {
    return "Rp ${IDR_FORMAT.format(amount)}"
}
