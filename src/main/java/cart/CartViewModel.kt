package cart

/** The activity's cart view model: one class with app.cart.ui.CartViewModel. */
typealias CartViewModel = app.cart.ui.CartViewModel
