package util;

/** Rupiah amounts as the payment sheet's bill total and the receipt's lines show them. */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    /** 84965 gives "Rp 84.965". */
    public static String format(long amount) {
        return app.format.CurrencyFormat.formatAmount(amount);
    }
}
