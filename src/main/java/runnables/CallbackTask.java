package runnables;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/** Reports a font request failure reason to the callback on the thread that runs it. */
public final class CallbackTask implements Runnable {
    public final Object source;
    public final FontRequestCallback callback;
    public final int reason;
    public final int kind;

    public CallbackTask(Object source, FontRequestCallback callback, int reason, int kind) {
        this.source = source;
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.onTypefaceRequestFailed(this.reason);
    }
}
