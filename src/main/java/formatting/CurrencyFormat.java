package formatting;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task with the result, or with an ApiException when the status failed; and formats a
 * receipt line's amount.
 */
public final class CurrencyFormat {
    private CurrencyFormat() {
    }

    public static void deliverResult(Status status, Object result, TaskCompletionSource source) {
        TaskUtil.setResultOrApiException(status, result, source);
    }

    /** 30000 gives "Rp 30.000". */
    public static String format(long amount) {
        return app.format.CurrencyFormat.formatAmount(amount);
    }
}
