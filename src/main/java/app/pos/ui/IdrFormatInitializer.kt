package app.pos.ui

import java.text.NumberFormat
import java.util.Locale

/** Indonesian number format without fraction digits. */
internal val IDR_FORMAT: NumberFormat by lazy {
    // The id-ID locale groups thousands with dots: 1500000 becomes "1.500.000".
    NumberFormat.getNumberInstance(Locale("id", "ID")).apply {
        maximumFractionDigits = 0
    }
}
