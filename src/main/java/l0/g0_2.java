package l0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class g0_2 {
    private g0_2() {
    }

    public static boolean b(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }
}
