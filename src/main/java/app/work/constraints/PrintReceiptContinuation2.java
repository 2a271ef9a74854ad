package app.work.constraints;

import androidx.work.impl.constraints.ConstraintsState;

/** Whether a work spec's constraints are met (WorkManager's ConstraintsState). */
public final class PrintReceiptContinuation2 {
    public final ConstraintsState state;

    public PrintReceiptContinuation2(ConstraintsState state) {
        this.state = state;
    }
}
