/*
 * Value type pairing the list of parked orders with a badge count. equals, hashCode and toString
 * use both fields, and the list is compared with its own equals, so two states with equal lists
 * and the same count are equal.
 */
package app.pos.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Parked orders together with the badge count shown for them. */

public final class UiState {
    public final List parks;
    public final int badgeCount;
    public UiState(final List parks, final int badgeCount) {
        // parks may be empty but not null, and badgeCount is stored as given, not derived from the
        // size of parks.
        Intrinsics.checkNotNullParameter(parks, "parks");
        this.parks = parks;
        this.badgeCount = badgeCount;
    }
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof UiState)) return false;
        UiState other = (UiState) o;
        List otherParks = other.parks;
        if (!Intrinsics.areEqual(parks, otherParks)) return false;
        int otherBadgeCount = other.badgeCount;
        if (badgeCount != otherBadgeCount) return false;
        return true;
    }
    @Override
    public int hashCode() {
        int result = parks.hashCode() * 31;
        return result + java.lang.Integer.hashCode(badgeCount);
    }
    @Override
    public String toString() {
        return "UiState(parks=" + parks
            + ", badgeCount=" + badgeCount + ")";
    }
}
