package app.pos.ui;

/** The till screen: an activity holding the catalog (MainActivity), whose discounts the cart sheet offers. */
public interface PosScreen {
}
