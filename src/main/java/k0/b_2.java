package k0;

import androidx.core.util.ObjectsCompat;

/** Null-safe equality. */
public final class b_2 {
    private b_2() {
    }

    public static boolean a(Object first, Object second) {
        return ObjectsCompat.equals(first, second);
    }
}
