/*
 * Scan state carrying a failure message, which the printer screen shows in the empty-result text
 * view.
 */
package app.printer;

import kotlin.jvm.internal.Intrinsics;

public final class ScanErrorState implements ScanState {
    public final String message;

    public ScanErrorState(String str) {
        this.message = str;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanErrorState)) return false;
        ScanErrorState other = (ScanErrorState) o;
        // Compared and hashed by message only, so errors with the same text are equal and a
        // StateFlow would not emit one twice in a row.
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
