package app.cart

import com.dorralin.core.cart.CartState

/** The cart the catalog adds to (the activity's shared cart state). */
typealias ScanStarted = CartState
