package c0;

import app.work.CompatUtils;

/** Reports a font-retrieval code to the callback on the thread that runs it. */
public final class n_2 implements Runnable {
    public final int code;
    public final int kind;
    public final CompatUtils callback;

    public n_2(int code, int kind, CompatUtils callback) {
        this.code = code;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onCode(this.code);
    }
}
