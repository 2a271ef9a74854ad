/*
 * Holds only an empty companion object named CART_DEFAULTS.
 */
package app.cart.parcel

class CartParcelHolder {

    companion object CART_DEFAULTS {}
}
