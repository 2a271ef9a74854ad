package f;

import android.graphics.Typeface;

import app.work.CompatUtils;

/** Hands a loaded typeface to the callback on the thread that runs it. */
public final class p0_2 implements Runnable {
    public final CompatUtils callback;
    public final int kind;
    public final Typeface typeface;

    public p0_2(CompatUtils callback, int kind, Typeface typeface) {
        this.callback = callback;
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        this.callback.applyTypeface(this.typeface);
    }
}
