package app.cart.ui;

/** CartAdapter's companion; it holds nothing. */
public final class CartAdapterCompanion {
    public CartAdapterCompanion(Object marker) {
    }
}
