/*
 * Shift state carrying a failure message, which ShiftStateRenderer shows in its error text.
 * Equality and hash depend on the message only.
 */
package app.pos.shift;

import kotlin.jvm.internal.Intrinsics;

public class ErrorState implements ShiftState {
    public final String message;

    public ErrorState(String message) {
        // Rejecting null here lets hashCode call message.hashCode without a null check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((ErrorState) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
