package app;

/** Formats the amounts and numbers of the discount list. */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    /** 25000 gives "Rp 25.000". */
    public static String formatCurrency(long amount) {
        return app.pos.ui.RupiahFormatterKt.formatRupiah(amount);
    }

    /** At most two decimals, no trailing zeros: 10.0 gives "10", 12.5 gives "12.5". */
    public static String formatNumber(double value) {
        return currency.CurrencyFormat.formatPercent(value);
    }
}
