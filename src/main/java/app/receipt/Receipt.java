/*
 * Immutable value record for one order's receipt: five header strings, a list of ReceiptLine
 * items, a ReceiptTotals block, the paid and change amounts, a timestamp and an optional queue
 * string. equals, hashCode and toString each walk all eleven fields in declaration order. They
 * delegate to ReceiptLine and ReceiptTotals for the nested values, so two receipts are equal only
 * when every header, every item in the same list order and every total match.
 */
package app.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of an order's receipt: header fields, line items, totals and payment.
 */
public final class Receipt {

    public final String          order;
    public final String          paymentMethod;
    public final String          outletName;
    public final String          outletBranch;
    public final String          cashierName;
    public final List<ReceiptLine> items;
    public final ReceiptTotals   totals;
    public final long            paid;
    public final long            change;
    public final long            ts;
    public final String          queue;       // nullable

    public Receipt(
            String order, String paymentMethod,
            String outletName, String outletBranch,
            String cashierName, ArrayList<ReceiptLine> items,
            ReceiptTotals totals, long paid,
            long change, long ts, String queue) {

        // Only the five header strings are null-checked; items, totals and queue are stored as
        // passed. A null paymentMethod is reported under the name "method", the same label
        // toString prints.
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(paymentMethod, "method");
        Intrinsics.checkNotNullParameter(outletName, "outletName");
        Intrinsics.checkNotNullParameter(outletBranch, "outletBranch");
        Intrinsics.checkNotNullParameter(cashierName, "cashierName");
        this.order        = order;
        this.paymentMethod= paymentMethod;
        this.outletName   = outletName;
        this.outletBranch = outletBranch;
        this.cashierName  = cashierName;
        this.items        = items;
        this.totals       = totals;
        this.paid         = paid;
        this.change       = change;
        this.ts           = ts;
        this.queue        = queue;
    }

    /**
     * Returns at the first differing field. Reference fields use Intrinsics.areEqual, which treats
     * two nulls as equal, so a null queue matches only a null queue; the three longs compare by
     * value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Receipt)) {
            return false;
        }
        Receipt other = (Receipt) obj;
        if (!Intrinsics.areEqual(this.order, other.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethod, other.paymentMethod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outletName, other.outletName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outletBranch, other.outletBranch)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cashierName, other.cashierName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, other.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totals, other.totals)) {
            return false;
        }
        if (this.paid != other.paid) {
            return false;
        }
        if (this.change != other.change) {
            return false;
        }
        if (this.ts != other.ts) {
            return false;
        }
        if (!Intrinsics.areEqual(this.queue, other.queue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fold with multiplier 31: each line adds the next field's hash and multiplies, and queue
        // is added last without multiplying. If only order hashes to a nonzero h, the result is
        // h·31^10 wrapped to int. items and totals are dereferenced directly, so a receipt built
        // with either null throws NullPointerException here, while a null queue adds 0.
        int result = this.order.hashCode() * 31;
        result = (result + Objects.hashCode(this.paymentMethod)) * 31;
        result = (result + Objects.hashCode(this.outletName)) * 31;
        result = (result + Objects.hashCode(this.outletBranch)) * 31;
        result = (result + Objects.hashCode(this.cashierName)) * 31;
        result = (this.items.hashCode() + result) * 31;
        result = (this.totals.hashCode() + result) * 31;
        result = (result + Long.hashCode(this.paid)) * 31;
        result = (result + Long.hashCode(this.change)) * 31;
        result = (result + Long.hashCode(this.ts)) * 31;
        String queue = this.queue;
        return result + (queue == null ? 0 : queue.hashCode());
    }

    @Override
    public final String toString() {
        // Labels match the field names except paymentMethod, which is printed as "method". items
        // and totals print through their own toString, and a null queue appears as "null".
        return new StringBuilder("Receipt(order=").append(this.order)
                .append(", method=").append(this.paymentMethod)
                .append(", outletName=").append(this.outletName)
                .append(", outletBranch=").append(this.outletBranch)
                .append(", cashierName=").append(this.cashierName)
                .append(", items=").append(this.items)
                .append(", totals=").append(this.totals)
                .append(", paid=").append(this.paid)
                .append(", change=").append(this.change)
                .append(", ts=").append(this.ts)
                .append(", queue=").append(this.queue).append(")").toString();
    }
}
