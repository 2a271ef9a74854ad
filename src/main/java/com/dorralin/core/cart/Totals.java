/*
 * Immutable record of a cart's computed figures. Money amounts are whole longs, kept beside the
 * discount as a double, its code, and the tax rate, service rate and inclusive flag in effect. The
 * class does no arithmetic: the constructor stores the given values as they are, and equals,
 * hashCode and toString span all eleven fields.
 */
package com.dorralin.core.cart;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class Totals {
    public final long subtotal;
    public final long discount;
    /**
     * Held as a double next to the long discount field. The two are stored independently and
     * nothing here makes them agree.
     */
    public final double discountRaw;
    /**
     * May be null; equals uses a null-tolerant comparison and hashCode maps null to 0.
     */
    public final String discountCode;
    public final long service;
    public final long tax;
    /**
     * Stored separately from tax; nothing in this class ties either value to total.
     */
    public final long taxIncluded;
    public final double taxRate;
    public final boolean taxInclusive;
    public final double serviceRate;
    public final long total;

    public Totals(long subtotal, long discount, double discountRaw, String discountCode, long service, long tax, long taxIncluded, double taxRate, boolean taxInclusive, double serviceRate, long total) {
        this.subtotal = subtotal;
        this.discount = discount;
        this.discountRaw = discountRaw;
        this.discountCode = discountCode;
        this.service = service;
        this.tax = tax;
        this.taxIncluded = taxIncluded;
        this.taxRate = taxRate;
        this.taxInclusive = taxInclusive;
        this.serviceRate = serviceRate;
        this.total = total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Totals)) return false;
        Totals that = (Totals) obj;
        // Long fields compare exactly. Double fields use Double.compare, so NaN equals NaN and 0.0
        // differs from -0.0, matching Double.hashCode.
        if (this.subtotal != that.subtotal) return false;
        if (this.discount != that.discount) return false;
        if (Double.compare(this.discountRaw, that.discountRaw) != 0) return false;
        if (!Intrinsics.areEqual(this.discountCode, that.discountCode)) return false;
        if (this.service != that.service) return false;
        if (this.tax != that.tax) return false;
        if (this.taxIncluded != that.taxIncluded) return false;
        if (Double.compare(this.taxRate, that.taxRate) != 0) return false;
        if (this.taxInclusive != that.taxInclusive) return false;
        if (Double.compare(this.serviceRate, that.serviceRate) != 0) return false;
        if (this.total != that.total) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash and multiplies by 31, in declaration order; total is
        // added last with no further multiply.
        int h = Long.hashCode(this.subtotal) * 31;
        h = (h + Long.hashCode(this.discount)) * 31;
        h = (Double.hashCode(this.discountRaw) + h) * 31;
        // Objects.hashCode returns 0 for a null discount code.
        h = (h + Objects.hashCode(this.discountCode)) * 31;
        h = (h + Long.hashCode(this.service)) * 31;
        h = (h + Long.hashCode(this.tax)) * 31;
        h = (h + Long.hashCode(this.taxIncluded)) * 31;
        h = (Double.hashCode(this.taxRate) + h) * 31;
        h = (Boolean.hashCode(this.taxInclusive) + h) * 31;
        h = (Double.hashCode(this.serviceRate) + h) * 31;
        return Long.hashCode(this.total) + h;
    }

    @Override
    public final String toString() {
        return "Totals("
                + "subtotal=" + this.subtotal
                + ", discount=" + this.discount
                + ", discountRaw=" + this.discountRaw
                + ", discountCode=" + this.discountCode
                + ", service=" + this.service
                + ", tax=" + this.tax
                + ", taxIncluded=" + this.taxIncluded
                + ", taxRate=" + this.taxRate
                + ", taxInclusive=" + this.taxInclusive
                + ", serviceRate=" + this.serviceRate
                + ", total=" + this.total
                + ")";
    }
}
