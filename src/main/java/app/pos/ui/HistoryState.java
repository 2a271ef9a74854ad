/*
 * Wrapper around the list of history entries, with equality and hash delegated to that list.
 */
package app.pos.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryState {

    public final List entries;

    public HistoryState(List<HistoryEntry> entries) {
        // Rejects a null list up front, so hashCode can call entries.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryState)) {
            return false;
        }
        // List equality compares the elements in order using HistoryEntry.equals.
        if (!Intrinsics.areEqual(this.entries, ((HistoryState) obj).entries)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }

    public final String toString() {
        return "UiState(entries=" + this.entries + ")";
    }
}
