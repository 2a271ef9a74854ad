package dialog;

import android.content.Context;

import support.AlertDialog;
import support.AlertParams;

/** AppCompat's AlertDialog.Builder: {@link #params} holds what {@link #create} builds the dialog with. */
public final class AlertDialogBuilder {
    private final Context context;
    public final Object params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertParams p = (AlertParams) params;
        AlertDialog dialog = new AlertDialog(context);
        if (p.customView != null) {
            dialog.setView(p.customView);
        }
        dialog.setCancelable(p.cancelable);
        return dialog;
    }
}
