package support;

import android.view.View;

/** What an alert dialog is built with (AlertController.AlertParams): its custom view and whether it can be cancelled. */
public final class AlertParams {
    public View customView;
    public boolean cancelable = true;
}
