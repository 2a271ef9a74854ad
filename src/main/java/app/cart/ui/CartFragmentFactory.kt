package app.cart.ui

/** The type of CartFragment's companion, which makes the sheet (newInstance). */
open class CartFragmentFactory
