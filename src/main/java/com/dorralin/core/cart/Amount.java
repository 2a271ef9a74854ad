/*
 * Immutable fixed-amount Discount value carrying a rupiah amount and a code, with equality,
 * hashing and text form covering both fields.
 */
package com.dorralin.core.cart;

import kotlin.jvm.internal.Intrinsics;

public final class Amount implements Discount {
    /**
     * Held as a double; DiscountFactory.fromConfig raises any configured value below 1 up to 1
     * before building an Amount.
     */
    public final double rupiah;
    public final String code;

    public Amount(double rupiah, String code) {
        this.rupiah = rupiah;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Amount)) return false;
        Amount that = (Amount) obj;
        // Double.compare treats NaN as equal to itself and keeps 0.0 and -0.0 apart, which matches
        // how Double.hashCode behaves.
        if (Double.compare(this.rupiah, that.rupiah) != 0) return false;
        if (!Intrinsics.areEqual(this.code, that.code)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = Double.hashCode(this.rupiah);
        // A null code contributes 0, consistent with equals, which treats two null codes as equal.
        if (this.code == null) {
            h = h * 31 + 0;
        } else {
            h = h * 31 + this.code.hashCode();
        }
        return h;
    }

    @Override
    public final String toString() {
        return "Amount(rupiah=" + this.rupiah + ", code=" + this.code + ")";
    }
}
