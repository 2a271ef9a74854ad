package fonts;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/** Hands a retrieved typeface to the callback on the thread that runs it. */
public final class FontReadyTask implements Runnable {
    public final FontRequestCallback callback;
    public final Typeface typeface;

    public FontReadyTask(FontRequestCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        this.callback.onTypefaceRetrieved(this.typeface);
    }
}
