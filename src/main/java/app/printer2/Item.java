/*
 * Holds one receipt item: a non-null name, a quantity and a total as a long. Equality and hashing
 * go by value over all three fields, so two items with the same name, qty and total are
 * interchangeable in sets and maps.
 */
package app.printer2;

import kotlin.jvm.internal.Intrinsics;

public final class Item {
    public final String name;
    public final int qty;
    public final long total;

    /**
     * Arguments come as qty, total, name, unlike the field order; a null name throws at once
     * through checkNotNullParameter.
     */
    public Item(int qty, long total, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.qty = qty;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Item)) {
            return false;
        }
        Item item = (Item)other;
        if (!Intrinsics.areEqual(this.name, item.name)) {
            return false;
        }
        if (this.qty != item.qty) {
            return false;
        }
        return this.total == item.total;
    }

    /**
     * For name "a" (hash 97), qty 2 and total 5, the result is (97 * 31 + 2) * 31 + 5 = 93284.
     */
    @Override
    public final int hashCode() {
        int n = this.name.hashCode();
        int n3 = Integer.hashCode(this.qty);
        return (n * 31 + n3) * 31 + Long.hashCode(this.total);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Item(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", qty=");
        stringBuilder.append(this.qty);
        stringBuilder.append(", total=");
        stringBuilder.append(this.total);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
