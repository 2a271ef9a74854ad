package l0;

import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

import app.work.CompatUtils;

/** Unhandled-key-event dispatch before the view hierarchy (below API 28). */
public final class v0_2 {
    /** Views that have unhandled-key listeners registered. */
    public static final WeakHashMap a = new WeakHashMap();

    private v0_2() {
    }

    public static boolean b(View root, KeyEvent event) {
        return CompatUtils.dispatchUnhandledKeyEvent(root, event);
    }
}
