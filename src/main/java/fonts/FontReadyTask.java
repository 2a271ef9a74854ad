package fonts;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/** Hands a retrieved typeface to the callback on the thread that runs it. */
public final class FontReadyTask implements Runnable {
    public final Object source;
    public final FontRequestCallback callback;
    public final Typeface typeface;
    public final int kind;

    public FontReadyTask(Object source, FontRequestCallback callback, Typeface typeface, int kind) {
        this.source = source;
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.onTypefaceRetrieved(this.typeface);
    }
}
