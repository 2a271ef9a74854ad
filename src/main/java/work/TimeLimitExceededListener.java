package work;

import app.util.WorkGenerationalId;

/** Told when a work item has run past its time limit. */
public interface TimeLimitExceededListener {
    void onTimeLimitExceeded(WorkGenerationalId id);
}
