/*
 * Print state carrying an error message, which the printer screen shows as a toast before
 * resetting the state to idle.
 */
package app.printer;

import kotlin.jvm.internal.Intrinsics;

public final class PrintErrorState implements PrintState {
    public final String message;

    public PrintErrorState(String str) {
        this.message = str;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrintErrorState)) return false;
        PrintErrorState other = (PrintErrorState) o;
        // Equality and hash both come from message alone, so two errors with the same text compare
        // equal.
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "Error(message=" + this.message + ")";
    }
}
