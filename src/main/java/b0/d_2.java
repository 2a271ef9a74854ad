package b0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** androidx.core's ContextCompat under the short name the code uses. */
public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
