package app.pos.ui;

import android.view.View;

import com.dorralin.pos.MainActivity;

import queue.QueueSheetFragment;

/**
 * Click handler for the more menu entries; the host is always the main activity.
 */

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the menu entry: 0 opens the primary menu, 1 the secondary menu, 2 the queue sheet,
     * 4 the parked orders, and any other value the extra menu.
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
            case 0: { int q = MoreFragment.INITIAL_STATE; if (host != null) ((MainActivity) host).openPrimaryMenu(); break; }
            case 1: { int r = MoreFragment.INITIAL_STATE; if (host != null) ((MainActivity) host).openSecondaryMenu(); break; }
            case 2: {
                int s = MoreFragment.INITIAL_STATE;
                if (host == null) break;
                MainActivity activity = (MainActivity) host;
                // The queue sheet opens only when the activity has the queue enabled.
                if (!activity.queueEnabled) break;
                QueueSheetFragment.Companion.newInstance().show(activity.getSupportFragmentManager(), "QueueSheet");
                break;
            }
            case 4: { if (host != null) ((MainActivity) host).showParkedOrders(); break; }
            default: { int t = MoreFragment.INITIAL_STATE; if (host != null) ((MainActivity) host).openExtraMenu(); break; }
        }

    }
}
