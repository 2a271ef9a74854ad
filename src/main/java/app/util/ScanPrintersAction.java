package app.util;

import androidx.work.Operation;

/** A state of a WorkManager operation: in progress, succeeded or failed. */
public abstract class ScanPrintersAction {
    public final Operation.State state;

    protected ScanPrintersAction(Operation.State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return this.state.toString();
    }
}
