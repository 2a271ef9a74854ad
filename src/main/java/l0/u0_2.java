package l0;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** Per-root state of unhandled-key-event dispatch. */
public final class u0_2 {
    /** Views holding listeners, found on the last pass. */
    public WeakHashMap a_3;
    /** Key code to the view that took its down event. */
    public SparseArray<WeakReference<View>> b;
    /** The last event dispatched, so it is handled once. */
    public WeakReference<KeyEvent> c;
}
