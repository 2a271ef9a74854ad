/*
 * Shift state emitted once a shift is closed, carrying a reconciliation that may be null.
 * ShiftStateRenderer shows the reconciliation, shows a toast, and then puts the view model back to
 * IdleState. Equality and hash depend on the reconciliation alone.
 */
package app.pos.shift;

import com.dorralin.core.net.model.Reconciliation;

import kotlin.jvm.internal.Intrinsics;

public class DoneState implements ShiftState {
    public final Reconciliation reconciliation;

    public DoneState(Reconciliation reconciliation) {
        this.reconciliation = reconciliation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoneState)) {
            return false;
        }
        DoneState doneState = (DoneState) obj;
        return Intrinsics.areEqual(this.reconciliation, doneState.reconciliation);
    }

    @Override
    public final int hashCode() {
        Reconciliation reconciliation = this.reconciliation;
        // A null reconciliation hashes as 0, matching equals, which treats two nulls as equal.
        return reconciliation == null ? 0 : reconciliation.hashCode();
    }

    @Override
    public final String toString() {
        return "Done(reconciliation=" + this.reconciliation + ")";
    }
}
