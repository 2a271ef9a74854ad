package com.dorralin.core.cart;

import kotlin.jvm.internal.Intrinsics;

public final class DiscountFactory {
    static final DiscountFactory INSTANCE = new DiscountFactory();

    private DiscountFactory() {
    }

    // Amounts are at least 1; percentages are clamped to 0..100 and stored as a fraction below 1
    public final Discount fromConfig(String type, double value, String code) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(code, "code");
        // Only the exact, case-sensitive "AMOUNT" yields Amount; any other type yields Percent.
        // Example: 12.5 becomes 0.125, and 150 becomes 0.9999. A NaN value passes through both
        // clamps unchanged.
        return Intrinsics.areEqual(type, "AMOUNT")
                ? new Amount(Math.max(1.0, value), code)
                : new Percent(Math.min(Math.max(0.0, Math.min(100.0, value)) / 100.0, 0.9999), code);
    }
}
