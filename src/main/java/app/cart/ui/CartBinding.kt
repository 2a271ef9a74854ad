package app.cart.ui

/** The cart sheet's view binding (view_cart). */
typealias CartBinding = screenbinding.CartBinding
