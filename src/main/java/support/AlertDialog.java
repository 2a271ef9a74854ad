package support;

import android.content.Context;

/** The app's alert dialog (AppCompat's). */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }
}
