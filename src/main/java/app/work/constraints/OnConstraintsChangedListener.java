package app.work.constraints;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

/**
 * A listener to be notified when a work has met or failed its declared execution constraints.
 */
public interface OnConstraintsChangedListener {
    /**
     * Invoked with the work spec and its constraints state when the work's constraints
     * are met or failed.
     */
    void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState state);
}
