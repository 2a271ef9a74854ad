package c0;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Font loading through ResourcesCompat. */
public final class q_2 {
    private q_2() {
    }

    /** Loads the font resource id in the given style; null when it can't be read. */
    public static Typeface a(Context context, int id, TypedValue value, int style, ResourcesCompat.FontCallback callback,
            boolean fromLayoutInflater, boolean cachedOnly) {
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
