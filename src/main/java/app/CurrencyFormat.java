package app;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Hands an uncaught coroutine failure to the context's handler, or the thread's; and formats the
 * amounts and numbers of the discount list.
 */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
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
