package app.work3;

import app.util.ScanPrintersAction;

/** The operation succeeded. */
public final class SuccessState extends ScanPrintersAction {
    public SuccessState() {
        super(androidx.work.Operation.SUCCESS);
    }
}
