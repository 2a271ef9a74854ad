/*
 * Immutable cart made of a list of lines, an active discount and a Gojek-pricing flag. addLine
 * never mutates the state. It either raises the quantity of the line with the same id or appends a
 * new line priced for the current mode, then returns a new state through copy, which keeps the
 * discount and flag. Equality compares lines as lists, so their order matters.
 */
package com.dorralin.core.cart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptyList;
import collections.Lists;

import kotlin.jvm.internal.Intrinsics;

public final class CartState {
    public final List<CartLine> lines;
    public final Discount discount;
    public final boolean gojek;

    /**
     * Flags bit 1 substitutes an empty list for lines and bit 2 substitutes NoDiscount.None for
     * discount; Gojek mode always starts off. For example, flags 3 gives an empty cart with no
     * discount whatever arguments are passed.
     */
    public CartState(ArrayList lines, Discount discount, int flags) {
        this(
                (flags & 1) != 0 ? EmptyList.INSTANCE : lines,
                (flags & 2) != 0 ? NoDiscount.None : discount,
                false
        );
    }

    public CartState(List lines, Discount discount, boolean gojek) {
        Intrinsics.checkNotNullParameter(lines, "lines");
        Intrinsics.checkNotNullParameter(discount, "discount");
        this.lines = lines;
        this.discount = discount;
        this.gojek = gojek;
    }

    // Each set bit in mask keeps the corresponding field of self instead of the argument
    public static CartState copy(CartState self, ArrayList lines, Discount discount, boolean gojek, int mask) {
        // Bits 1, 2 and 4 keep self's lines, discount and gojek. Mask 6, as used by addLine,
        // replaces only the lines.
        List newLines = lines;
        if ((mask & 1) != 0) newLines = self.lines;
        if ((mask & 2) != 0) discount = self.discount;
        if ((mask & 4) != 0) gojek = self.gojek;
        Intrinsics.checkNotNullParameter(newLines, "lines");
        Intrinsics.checkNotNullParameter(discount, "discount");
        return new CartState(newLines, discount, gojek);
    }

    public final CartState addLine(String id, String name, long price, Long gojekPrice) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        List cur = this.lines;
        // Linear scan for the first line whose id matches; idx stays -1 when none does.
        Iterator it = cur.iterator();
        int i = 0;
        int idx = -1;
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((CartLine) it.next()).id, id)) {
                idx = i;
                break;
            }
            i++;
        }
        if (idx >= 0) {
            // Works on a mutable copy so the current state's list stays unchanged.
            ArrayList result = Lists.toMutableList(cur);
            CartLine existing = (CartLine) result.get(idx);
            // Mask 55 keeps every field but qty, so a repeat add only increments the quantity. The
            // name, price and Gojek price passed this time are ignored, and the stored price is
            // not recomputed.
            result.set(idx, CartLine.copy(existing, 0L, existing.qty + 1, 55));
            return copy(this, result, null, false, 6);
        }
        CartLine line = new CartLine(id, name, price, 1, price, gojekPrice);
        long effective;
        if (this.gojek) {
            // Use the Gojek price when one is set, otherwise the base price
            Long gp = line.gojekPrice;
            // Example: with basePrice 20000 and gojekPrice 23000 in Gojek mode the result is
            // 23000. A null or 0 gojekPrice falls back to 20000.
            effective = ((gp != null ? gp.longValue() : 0L) > 0L) ? gp.longValue() : line.basePrice;
        } else {
            effective = line.basePrice;
        }
        // Mask 59 keeps every field but price, replacing it with the effective price while
        // basePrice keeps the list price.
        CartLine effectiveLine = CartLine.copy(line, effective, 0, 59);
        // New items always go at the end of the list.
        return copy(this, Lists.plus(cur, effectiveLine), null, false, 6);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CartState)) return false;
        CartState that = (CartState) obj;
        if (!Intrinsics.areEqual(this.lines, that.lines)) return false;
        if (!Intrinsics.areEqual(this.discount, that.discount)) return false;
        if (this.gojek != that.gojek) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = this.lines.hashCode();
        h = h * 31 + this.discount.hashCode();
        h = h * 31 + Boolean.hashCode(this.gojek);
        return h;
    }

    @Override
    public final String toString() {
        return "CartState("
                + "lines=" + this.lines
                + ", discount=" + this.discount
                + ", gojek=" + this.gojek
                + ")";
    }
}
