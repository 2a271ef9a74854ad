/*
 * Immutable snapshot of the top bar: outlet and branch names, cashier name, a clock string, a
 * connection flag, a pending count and an optional last-sync label. The four name and clock
 * strings must be non-null, while lastSync may be null. copy$default builds an updated snapshot
 * from an existing one and keeps the fields selected by a bit mask; equality and hash cover all
 * seven fields.
 */
package app.pos.ui;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class TopBarState {
    public final String branchName;
    public final String cashierName;
    public final String clock;
    public final boolean isConnected;
    public final String lastSync;
    public final String outletName;
    public final int pendingCount;

    /**
     * A null among the first four strings throws at once; lastSync is not checked.
     */
    public TopBarState(String outletName, String branchName, String cashierName, String clock, boolean isConnected, int pendingCount, String lastSync) {
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(branchName, "branchName");
        Intrinsics.checkNotNullParameter(cashierName, "cashierName");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.outletName = outletName;
        this.branchName = branchName;
        this.cashierName = cashierName;
        this.clock = clock;
        this.isConnected = isConnected;
        this.pendingCount = pendingCount;
        this.lastSync = lastSync;
    }

    // Each set bit of mask keeps the current value of the matching field
    public static TopBarState copy$default(TopBarState topBarState, String outletName, String branchName, String cashierName, String clock, boolean isConnected, int pendingCount, String lastSync, int mask) {
        // Bit values in order: 1 outlet, 2 branch, 4 cashier, 8 clock, 16 connected, 32 pending
        // count, 64 last sync. For example, mask 3 = 1 + 2 keeps outlet and branch and takes the
        // other five from the arguments.
        int count;
        if ((mask & 1) != 0) {
            outletName = topBarState.outletName;
        }
        if ((mask & 2) != 0) {
            branchName = topBarState.branchName;
        }
        if ((mask & 4) != 0) {
            cashierName = topBarState.cashierName;
        }
        if ((mask & 8) != 0) {
            clock = topBarState.clock;
        }
        if ((mask & 16) != 0) {
            isConnected = topBarState.isConnected;
        }
        if ((mask & 32) != 0) {
            count = topBarState.pendingCount;
        } else {
            count = pendingCount;
        }
        if ((mask & 64) != 0) {
            lastSync = topBarState.lastSync;
        }
        // The null checks run after merging, so a null passed for a kept field is harmless, but a
        // null for a replaced field throws.
        topBarState.getClass();
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(branchName, "branchName");
        Intrinsics.checkNotNullParameter(cashierName, "cashierName");
        Intrinsics.checkNotNullParameter(clock, "clock");
        return new TopBarState(outletName, branchName, cashierName, clock, isConnected, count, lastSync);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean same = false;
        if (!(obj instanceof TopBarState)) {
            return false;
        }
        TopBarState topBarState = (TopBarState) obj;
        // Strings use null-tolerant comparison, while the boolean and the count compare by value.
        if (Intrinsics.areEqual(this.outletName, topBarState.outletName) && Intrinsics.areEqual(this.branchName, topBarState.branchName) && Intrinsics.areEqual(this.cashierName, topBarState.cashierName) && Intrinsics.areEqual(this.clock, topBarState.clock) && this.isConnected == topBarState.isConnected && this.pendingCount == topBarState.pendingCount && Intrinsics.areEqual(this.lastSync, topBarState.lastSync)) {
            same = true;
        }
        return same;
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31 in constructor order; a null lastSync contributes
        // 0, and branch, cashier and clock go through Objects.hashCode.
        return (this.lastSync == null ? 0 : this.lastSync.hashCode()) + ((Boolean.hashCode(this.isConnected) + (((this.outletName.hashCode() * 31 + Objects.hashCode(this.branchName)) * 31 + Objects.hashCode(this.cashierName)) * 31 + Objects.hashCode(this.clock)) * 31) * 31 + Integer.hashCode(this.pendingCount)) * 31;
    }

    public final String toString() {
        // Lists the fields in constructor order, with lastSync printing as null when absent.
        StringBuilder sb = new StringBuilder("TopBarState(outletName=");
        sb.append(this.outletName);
        sb.append(", branchName=");
        sb.append(this.branchName);
        sb.append(", cashierName=");
        sb.append(this.cashierName);
        sb.append(", clock=");
        sb.append(this.clock);
        sb.append(", isConnected=");
        sb.append(this.isConnected);
        sb.append(", pendingCount=");
        sb.append(this.pendingCount);
        sb.append(", lastSync=");
        return sb.append(this.lastSync).append(")").toString();
    }
}
