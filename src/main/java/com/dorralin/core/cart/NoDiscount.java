/*
 * Discount that means none applies, used as a shared singleton and as CartState's default
 * discount.
 */
package com.dorralin.core.cart;

public final class NoDiscount implements Discount {
    public static final NoDiscount None = new NoDiscount();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Any NoDiscount equals any other, consistent with the constant hashCode.
        if (!(obj instanceof NoDiscount)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 785007863;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
