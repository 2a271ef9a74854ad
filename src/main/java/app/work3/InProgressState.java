package app.work3;

import app.util.ScanPrintersAction;

/** The operation is still running. */
public final class InProgressState extends ScanPrintersAction {
    InProgressState() {
        super(androidx.work.Operation.IN_PROGRESS);
    }
}
