package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View-binding lookup of a child view by id. */
public final class d_2 {
    private d_2() {
    }

    public static View j(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
