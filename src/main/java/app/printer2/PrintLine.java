/*
 * Holds one priced line of a printable receipt: a non-null name, a quantity, a unit price and a
 * line total. The line total is stored as passed, never worked out here from qty and unitPrice, so
 * nothing in this class keeps it equal to their product. Equality, hashing and the string form
 * cover all four fields.
 */
package app.printer2;

import kotlin.jvm.internal.Intrinsics;

public final class PrintLine {
    public final String name;
    public final int qty;
    public final long unitPrice;
    public final long lineTotal;

    /**
     * A null name throws at once; the numbers are taken as given, with no check on sign or range.
     */
    public PrintLine(String name, int qty, long unitPrice, long lineTotal) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.qty = qty;
        this.unitPrice = unitPrice;
        this.lineTotal = lineTotal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrintLine)) {
            return false;
        }
        PrintLine printLine = (PrintLine)other;
        if (!Intrinsics.areEqual(this.name, printLine.name)) {
            return false;
        }
        if (this.qty != printLine.qty) {
            return false;
        }
        if (this.unitPrice != printLine.unitPrice) {
            return false;
        }
        return this.lineTotal == printLine.lineTotal;
    }

    /**
     * For name "a" (hash 97), qty 2, unitPrice 3 and lineTotal 6, the result is ((97 * 31 + 2) *
     * 31 + 3) * 31 + 6 = 2891748.
     */
    @Override
    public final int hashCode() {
        int n = this.name.hashCode();
        int n3 = Integer.hashCode(this.qty);
        int n4 = Long.hashCode(this.unitPrice);
        return ((n * 31 + n3) * 31 + n4) * 31 + Long.hashCode(this.lineTotal);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PrintLine(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", qty=");
        stringBuilder.append(this.qty);
        stringBuilder.append(", unitPrice=");
        stringBuilder.append(this.unitPrice);
        stringBuilder.append(", lineTotal=");
        stringBuilder.append(this.lineTotal);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
