/*
 * Common type for a cart discount; factory exposes the shared DiscountFactory instance.
 */
package com.dorralin.core.cart;

public interface Discount {
    DiscountFactory factory = com.dorralin.core.cart.DiscountFactory.INSTANCE;
}
