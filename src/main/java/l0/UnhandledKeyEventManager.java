package l0;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** Per-root state of unhandled-key-event dispatch. */
public final class UnhandledKeyEventManager {
    /** Views holding listeners, found on the last pass. */
    public WeakHashMap viewsWithListeners;
    /** Key code to the view that took its down event. */
    public SparseArray<WeakReference<View>> capturedKeys;
    /** The last event dispatched, so it is handled once. */
    public WeakReference<KeyEvent> lastDispatchedEvent;
}
