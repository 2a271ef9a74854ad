/*
 * Immutable value for one parked order: id, optional label, item count, total, timestamp and the
 * cart snapshot. equals compares all six fields and hashCode mixes the same six, so two parks are
 * equal only when their carts are equal too.
 */
package app.pos.ui;

import com.dorralin.core.cart.CartState;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

/**
 * An order put on hold, with a snapshot of its cart.
 */

public final class ParkedOrder {

    public final String orderId;
    public final String label;
    public final int qty;
    public final long total;
    public final long ts;
    public final CartState cart;

    public ParkedOrder(final String orderId, final String label, final int qty, final long total, final long ts, final CartState cart) {
        // Only the id is null-checked; label may be null, which equals, hashCode and toString all
        // handle.
        Intrinsics.checkNotNullParameter(orderId, "id");
        this.orderId = orderId;
        this.label = label;
        this.qty = qty;
        this.total = total;
        this.ts = ts;
        this.cart = cart;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ParkedOrder)) return false;
        final ParkedOrder other = (ParkedOrder) o;
        String otherId = other.orderId;
        if (!Intrinsics.areEqual(orderId, otherId)) return false;
        final String otherLabel = other.label;
        if (!Intrinsics.areEqual(label, otherLabel)) return false;
        final int otherQty = other.qty;
        if (qty != otherQty) return false;
        final long otherTotal = other.total;
        if (total != otherTotal) return false;
        final long otherTs = other.ts;
        if (ts != otherTs) return false;
        final CartState otherCart = other.cart;
        if (!Intrinsics.areEqual(cart, otherCart)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the sum multiplied by 31 before the next one; e.g. if
        // every other hash is 0 the result is id.hashCode() times 31 to the fifth power plus the
        // cart's hash, wrapping on int overflow.
        int result = orderId.hashCode() * 31;
        result = (result + Objects.hashCode(label)) * 31;
        result = (result + Integer.hashCode(qty)) * 31;
        result = (result + Long.hashCode(total)) * 31;
        result = (result + Long.hashCode(ts)) * 31;
        return result + cart.hashCode();
    }

    @Override
    public final String toString() {
        // The printed text labels the id field as "id", not orderId.
        return "ParkedOrder(id=" + orderId
            + ", label=" + label
            + ", qty=" + qty
            + ", total=" + total
            + ", ts=" + ts
            + ", cart=" + cart + ")";
    }
}
