package com.dorralin.core.cart;

/**
 * Companion of ChargesInput: hands out the default charges (no tax, no service).
 */
public final class DiscountCompanion {
    public DiscountCompanion(Object marker) {
    }

    public final ChargesInput getNONE() {
        return ChargesInput.Default;
    }
}
