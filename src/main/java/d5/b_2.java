package d5;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * MaterialAlertDialogBuilder as the compiled code drives it: {@code c} sets the title, the texts and
 * listeners go into {@code d} (the builder's alert parameters) and {@code b()} creates the dialog
 * from them.
 */
public final class b_2 extends MaterialAlertDialogBuilder {
    public final f.h_2 d = new f.h_2();

    public b_2(Context context) {
        super(context);
    }

    public b_2 c(CharSequence title) {
        setTitle(title);
        return this;
    }

    public AlertDialog b() {
        if (d.f != null) setMessage(d.f);
        if (d.g != null) setPositiveButton(d.g, d.h);
        if (d.i != null) setNegativeButton(d.i, d.j);
        return create();
    }
}
