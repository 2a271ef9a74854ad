package app.format;

import java.text.NumberFormat;
import java.util.Locale;

/** Rupiah amounts and rates as the payment and receipt sheets show them. */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    /** 50000 gives "50.000", -5000 gives "-5.000" (id-ID grouping, no fraction). */
    public static String format(long amount) {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("id", "ID"));
        format.setMaximumFractionDigits(0);
        return format.format(amount);
    }

    /** 25000 gives "Rp 25.000". */
    public static String formatAmount(long amount) {
        return "Rp " + format(amount);
    }

    /** A rate in percent units: 11.0 gives "11", 12.5 gives "12,5". */
    public static String formatRate(double rate) {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("id", "ID"));
        format.setMaximumFractionDigits(2);
        return format.format(rate);
    }
}
