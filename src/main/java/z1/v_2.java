package z1;

import app.work3.Logger;

/** WorkManager's logger: d() fetches it, a(tag, message) logs at debug level. */
public final class v_2 extends Logger {
    private v_2(int loggingLevel) {
        super(loggingLevel);
    }

    public static v_2 d() {
        return new v_2(currentLevel());
    }

    public final void a(String tag, String message) {
        debug(tag, message);
    }
}
