/*
 * Immutable percentage Discount holding its rate as a fraction plus a code, with equality, hashing
 * and text form covering both fields.
 */
package com.dorralin.core.cart;

import kotlin.jvm.internal.Intrinsics;

public final class Percent implements Discount {
    /**
     * DiscountFactory.fromConfig divides the configured percent by 100 and caps it at 0.9999. For
     * example, 15 becomes 0.15 and 100 becomes 0.9999.
     */
    public final double fraction;
    public final String code;

    public Percent(double fraction, String code) {
        this.fraction = fraction;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Percent)) return false;
        Percent that = (Percent) obj;
        if (Double.compare(this.fraction, that.fraction) != 0) return false;
        if (!Intrinsics.areEqual(this.code, that.code)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = Double.hashCode(this.fraction);
        // A null code hashes as 0, consistent with equals, which treats two null codes as equal.
        if (this.code == null) {
            h = h * 31 + 0;
        } else {
            h = h * 31 + this.code.hashCode();
        }
        return h;
    }

    @Override
    public final String toString() {
        return "Percent(fraction=" + this.fraction + ", code=" + this.code + ")";
    }
}
