package runnables;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/** Reports a font request failure reason to the callback on the thread that runs it. */
public final class CallbackTask implements Runnable {
    public final FontRequestCallback callback;
    public final int reason;

    public CallbackTask(FontRequestCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        this.callback.onTypefaceRequestFailed(this.reason);
    }
}
