/*
 * Immutable tax and service-charge settings: the tax rate, whether prices already include tax, the
 * service rate, and whether tax applies to the service charge. The constructor always sets that
 * last flag to true.
 */
package com.dorralin.core.cart;

public final class ChargesInput {
    /**
     * Zero tax and zero service rates, with tax-inclusive pricing.
     */
    public static final ChargesInput Default = new ChargesInput(0.0d, true, 0.0d);
    public final double taxRate;
    public final boolean taxInclusive;
    public final double serviceRate;
    public final boolean taxOnServiceCharge;

    public ChargesInput(double taxRate, boolean taxInclusive, double serviceRate) {
        this.taxRate = taxRate;
        this.taxInclusive = taxInclusive;
        this.serviceRate = serviceRate;
        // No constructor parameter reaches this field, so every instance has it set to true.
        this.taxOnServiceCharge = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChargesInput)) return false;
        ChargesInput that = (ChargesInput) obj;
        // Rates are compared with Double.compare, so NaN matches NaN while 0.0 and -0.0 differ;
        // hashCode follows the same rule through Double.hashCode.
        if (Double.compare(this.taxRate, that.taxRate) != 0) return false;
        if (this.taxInclusive != that.taxInclusive) return false;
        if (Double.compare(this.serviceRate, that.serviceRate) != 0) return false;
        if (this.taxOnServiceCharge != that.taxOnServiceCharge) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = Double.hashCode(this.taxRate);
        h = h * 31 + Boolean.hashCode(this.taxInclusive);
        h = h * 31 + Double.hashCode(this.serviceRate);
        h = h * 31 + Boolean.hashCode(this.taxOnServiceCharge);
        return h;
    }

    @Override
    public final String toString() {
        return "ChargesInput("
                + "taxRate=" + this.taxRate
                + ", taxInclusive=" + this.taxInclusive
                + ", serviceRate=" + this.serviceRate
                + ", taxOnServiceCharge=" + this.taxOnServiceCharge
                + ")";
    }
}
