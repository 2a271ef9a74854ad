/*
 * Immutable cart line holding an item's id, name, charged price, quantity, base price and optional
 * Gojek price. CartState.addLine creates lines and changes them only through copy, whose bit mask
 * picks which fields carry over from the old line. Equality and hashing span all six fields.
 */
package com.dorralin.core.cart;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class CartLine {
    /**
     * Required by the constructor check; CartState.addLine matches on it to find an existing line
     * for the same item.
     */
    public final String id;
    public final String name;
    /**
     * The price actually charged: CartState.addLine sets it to basePrice or, in Gojek mode, to a
     * positive gojekPrice.
     */
    public final long price;
    public final int qty;
    public final long basePrice;
    /**
     * Null when the item has no Gojek price; addLine also ignores a zero or negative value here.
     */
    public final Long gojekPrice;

    public CartLine(String id, String name, long price, int qty, long basePrice, Long gojekPrice) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.price = price;
        this.qty = qty;
        this.basePrice = basePrice;
        this.gojekPrice = gojekPrice;
    }

    // Each set bit in mask keeps the corresponding field of self instead of the argument
    public static CartLine copy(CartLine self, long price, int qty, int mask) {
        // Bits 1, 2, 4, 8, 16 and 32 map to id, name, price, qty, basePrice and gojekPrice. A
        // clear bit takes the price or qty argument, or null or 0 for fields that have no
        // argument. For example, mask 55 (1+2+4+16+32) keeps everything except qty.
        String id = (mask & 1) != 0 ? self.id : null;
        String name = (mask & 2) != 0 ? self.name : null;
        long price2 = (mask & 4) != 0 ? self.price : price;
        int qty2 = (mask & 8) != 0 ? self.qty : qty;
        long basePrice = (mask & 16) != 0 ? self.basePrice : 0L;
        Long gojek = (mask & 32) != 0 ? self.gojekPrice : null;
        return new CartLine(id, name, price2, qty2, basePrice, gojek);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CartLine)) return false;
        CartLine that = (CartLine) obj;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (this.price != that.price) return false;
        if (this.qty != that.qty) return false;
        if (this.basePrice != that.basePrice) return false;
        if (!Intrinsics.areEqual(this.gojekPrice, that.gojekPrice)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // id cannot be null because of the constructor check, so only name and gojekPrice need
        // null handling.
        int h = this.id.hashCode() * 31;
        h = (h + Objects.hashCode(this.name)) * 31;
        h = (h + Long.hashCode(this.price)) * 31;
        h = (h + Integer.hashCode(this.qty)) * 31;
        h = (h + Long.hashCode(this.basePrice)) * 31;
        if (this.gojekPrice == null) {
            h = h + 0;
        } else {
            h = h + this.gojekPrice.hashCode();
        }
        return h;
    }

    @Override
    public final String toString() {
        return "CartLine(id=" + this.id
                + ", name=" + this.name
                + ", price=" + this.price
                + ", qty=" + this.qty
                + ", basePrice=" + this.basePrice
                + ", gojekPrice=" + this.gojekPrice
                + ")";
    }
}
