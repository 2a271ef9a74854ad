package currency;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.pos.ui.RupiahFormatterKt;

/** Rupiah amounts and percent rates as the cart shows them. */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    /** 25000 gives "Rp 25.000". */
    public static String format(long amount) {
        return RupiahFormatterKt.formatRupiah(amount);
    }

    /** A rate in percent units with at most two decimals and no trailing zeros: 11.0 gives "11", 12.5 gives "12.5". */
    public static String formatPercent(double rate) {
        BigDecimal value = BigDecimal.valueOf(rate).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
