/*
 * Value type holding a receipt's money figures: subtotal, discount and its code, service charge
 * and rate, tax with its included part, rate and inclusive flag, and the final total. The figures
 * are stored as given, and nothing here derives one from another or checks that they agree.
 * Equality, hash and text form each cover all ten fields in declaration order.
 */
package app.receipt;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

/**
 * Represents the totals of the receipt.
 */
public final class ReceiptTotals {

    public final long   subtotal;
    public final long   discount;
    public final String discountCode;
    public final long   service;
    public final double serviceRate;
    public final long   tax;
    public final long   taxIncluded;
    public final double taxRate;
    public final boolean taxInclusive;
    public final long   total;

    public ReceiptTotals(
            long subtotal, long discount, String discountCode,
            long service, double serviceRate, long tax,
            long taxIncluded, double taxRate, boolean taxInclusive, long total) {

        // discountCode is the only reference field and the only one checked; it must be non-null.
        Intrinsics.checkNotNullParameter(discountCode, "discountCode");
        this.subtotal     = subtotal;
        this.discount     = discount;
        this.discountCode = discountCode;
        this.service      = service;
        this.serviceRate  = serviceRate;
        this.tax          = tax;
        this.taxIncluded  = taxIncluded;
        this.taxRate      = taxRate;
        this.taxInclusive = taxInclusive;
        this.total        = total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiptTotals)) {
            return false;
        }
        ReceiptTotals other = (ReceiptTotals) obj;
        if (this.subtotal != other.subtotal) {
            return false;
        }
        if (this.discount != other.discount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountCode, other.discountCode)) {
            return false;
        }
        if (this.service != other.service) {
            return false;
        }
        // Rates compare with Double.compare rather than ==, so NaN equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.serviceRate, other.serviceRate) != 0) {
            return false;
        }
        if (this.tax != other.tax) {
            return false;
        }
        if (this.taxIncluded != other.taxIncluded) {
            return false;
        }
        if (Double.compare(this.taxRate, other.taxRate) != 0) {
            return false;
        }
        if (this.taxInclusive != other.taxInclusive) {
            return false;
        }
        return this.total == other.total;
    }

    @Override
    public final int hashCode() {
        // Same 31-fold as Receipt, starting from subtotal and ending with total's hash added
        // unmultiplied. Boolean.hashCode adds 1231 for true and 1237 for false. If every other
        // figure hashes to 0, taxInclusive true gives 1231·31 = 38161.
        int result = Long.hashCode(this.subtotal) * 31;
        result = (result + Long.hashCode(this.discount)) * 31;
        result = (result + Objects.hashCode(this.discountCode)) * 31;
        result = (result + Long.hashCode(this.service)) * 31;
        result = (Double.hashCode(this.serviceRate) + result) * 31;
        result = (result + Long.hashCode(this.tax)) * 31;
        result = (result + Long.hashCode(this.taxIncluded)) * 31;
        result = (Double.hashCode(this.taxRate) + result) * 31;
        result = (Boolean.hashCode(this.taxInclusive) + result) * 31;
        return Long.hashCode(this.total) + result;
    }

    @Override
    public final String toString() {
        return "ReceiptTotals(subtotal=" + this.subtotal + ", discount=" + this.discount + ", discountCode="
                + this.discountCode + ", service=" + this.service + ", serviceRate=" + this.serviceRate
                + ", tax=" + this.tax + ", taxIncluded=" + this.taxIncluded + ", taxRate=" + this.taxRate
                + ", taxInclusive=" + this.taxInclusive + ", total=" + this.total + ")";
    }
}
