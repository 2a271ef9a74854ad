/*
 * Immutable history row holding an order number, a total, a payment method, an item count, a
 * cashier, a display time label, a creation timestamp, a code and the two flags voidable and
 * voided. Equality and hash cover all ten fields, so two entries match only when every field
 * matches.
 */
package app.pos.ui;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class HistoryEntry {
    public final String cashier;
    public final String code;
    public final long createdAt;
    public final int itemCount;
    public final String method;
    public final int order;
    public final String timeLabel;
    public final long total;
    public final boolean voidable;
    public final boolean voided;

    public HistoryEntry(int order, long total, String method, int itemCount, String cashier, String timeLabel, long createdAt, String code, boolean voidable, boolean voided) {
        this.order = order;
        this.total = total;
        this.method = method;
        this.itemCount = itemCount;
        this.cashier = cashier;
        this.timeLabel = timeLabel;
        this.createdAt = createdAt;
        this.code = code;
        this.voidable = voidable;
        this.voided = voided;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryEntry)) {
            return false;
        }
        HistoryEntry historyEntry = (HistoryEntry) obj;
        // Primitive comparisons and null-tolerant string comparisons run in declaration order, and
        // the first mismatch returns false.
        if (this.order != historyEntry.order || this.total != historyEntry.total || !Intrinsics.areEqual(this.method, historyEntry.method) || this.itemCount != historyEntry.itemCount || !Intrinsics.areEqual(this.cashier, historyEntry.cashier) || !Intrinsics.areEqual(this.timeLabel, historyEntry.timeLabel) || this.createdAt != historyEntry.createdAt || !Intrinsics.areEqual(this.code, historyEntry.code) || this.voidable != historyEntry.voidable || this.voided != historyEntry.voided) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, starting from order, and
        // Objects.hashCode maps null strings to 0. The two boolean terms come last, voidable
        // before the final multiply and voided after it, which keeps the hash consistent with
        // equals.
        return Boolean.hashCode(this.voided) + ((Boolean.hashCode(this.voidable) + (((((((Integer.hashCode(this.order) * 31 + Long.hashCode(this.total)) * 31 + Objects.hashCode(this.method)) * 31 + Integer.hashCode(this.itemCount)) * 31 + Objects.hashCode(this.cashier)) * 31 + Objects.hashCode(this.timeLabel)) * 31 + Long.hashCode(this.createdAt)) * 31 + Objects.hashCode(this.code)) * 31) * 31);
    }

    public final String toString() {
        // Prints every field in declaration order for debugging.
        return "HistoryEntry(order=" + this.order + ", total=" + this.total + ", method=" + this.method + ", itemCount=" + this.itemCount + ", cashier=" + this.cashier + ", timeLabel=" + this.timeLabel + ", createdAt=" + this.createdAt + ", code=" + this.code + ", voidable=" + this.voidable + ", voided=" + this.voided + ")";
    }
}
