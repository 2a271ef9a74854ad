package k;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Drawable lookup with AppCompat's compat loaders (vectors on every API). */
public final class w2_2 {
    private static final w2_2 INSTANCE = new w2_2();

    private w2_2() {
    }

    public static w2_2 c() {
        return INSTANCE;
    }

    public final Drawable e(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
