package app.pos.ui;

import android.view.View;

import com.dorralin.pos.MainActivity;

import queue.QueueSheetFragment;

/**
 * Click handler for the more menu entries; the host is always the main activity.
 */

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the menu entry: 0 opens the settings, 1 the printer, 2 the queue sheet, 4 the parked
     * orders, and any other value the sign-out dialog.
     */
    public final int actionId;
    public final ActionHandler host;

    public ActionClickListener(ActionHandler host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // A null host makes every case do nothing. A non-null host must be a MainActivity, or the
        // cast throws.
        switch (actionId) {
            case 0: { if (host != null) ((MainActivity) host).showSettingsSheet(); break; }
            case 1: { if (host != null) ((MainActivity) host).showPrinterSheet(); break; }
            case 2: {
                if (host == null) break;
                MainActivity activity = (MainActivity) host;
                // The queue sheet opens only when the activity has the queue enabled.
                if (!activity.queueEnabled) break;
                QueueSheetFragment.Companion.newInstance().show(activity.getSupportFragmentManager(), "QueueSheet");
                break;
            }
            case 4: { if (host != null) ((MainActivity) host).showParkedOrders(); break; }
            default: { if (host != null) ((MainActivity) host).showExitDialog(); break; }
        }

    }
}
