package app.work3;

import app.util.ScanPrintersAction;

/** The operation failed with error. */
public final class FailureState extends ScanPrintersAction {
    public final Throwable error;

    public FailureState(Throwable error) {
        super(new androidx.work.Operation.State.FAILURE(error));
        this.error = error;
    }
}
