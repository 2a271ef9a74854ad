/*
 * Value type for one receipt line holding name, per-unit price and quantity, with equality and
 * hash over all three.
 */
package app.receipt;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptLine {
    public final String name;
    public final long price;
    public final int quantity;

    /**
     * Arguments come as quantity, price, name, not in field order; only name is null-checked.
     */
    public ReceiptLine(int quantity, long price, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.quantity = quantity;
        this.price = price;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiptLine)) {
            return false;
        }
        ReceiptLine receiptLine = (ReceiptLine) obj;
        String otherName = receiptLine.name;
        if (!Intrinsics.areEqual(this.name, otherName) || this.quantity != receiptLine.quantity || this.price != receiptLine.price) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals (name hash·31 + quantity)·31 + price hash; a name hashing to 1 with quantity 2
        // and price 3 gives (31 + 2)·31 + 3 = 1026.
        return Long.hashCode(this.price) + (this.name.hashCode() * 31 + Integer.hashCode(this.quantity)) * 31;
    }

    @Override
    public final String toString() {
        return "ReceiptLine(name=" + this.name + ", qty=" + this.quantity + ", price=" + this.price + ")";
    }
}
