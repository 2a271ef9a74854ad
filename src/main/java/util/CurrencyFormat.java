package util;

/** Rupiah amounts as the payment sheet's bill total shows them. */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    /** 84965 gives "Rp 84.965". */
    public static String format(long amount) {
        return app.format.CurrencyFormat.formatAmount(amount);
    }
}
