/*
 * Toggle-group listener that swaps two panels: when the queue rail button becomes checked the
 * queue panel is shown and the main panel hidden, and a check on any other button does the
 * reverse.
 */
package app.pos.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dorralin.pos.v2.R;

/**
 * Shows the queue panel while the queue rail button is selected and the other panel otherwise.
 */

public final class RailVisibilityListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final LinearLayout queuePanel;
    public final LinearLayout mainPanel;

    public RailVisibilityListener(LinearLayout queuePanel, LinearLayout mainPanel) {
        this.queuePanel = queuePanel;
        this.mainPanel = mainPanel;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean selected) {
        // Uncheck events are ignored, so the panels change only for the newly checked button; GONE
        // also removes the hidden panel from layout.
        if (selected) {
            int visibleId = (id == R.id.btnRailQueue) ? 1 : 0;
            queuePanel.setVisibility(visibleId != 0 ? View.VISIBLE : View.GONE);
            mainPanel.setVisibility(visibleId != 0 ? View.GONE : View.VISIBLE);
        }
    }
}
