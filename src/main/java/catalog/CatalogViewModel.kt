package catalog

/** The catalog's view model: one class with app.cart.CartViewModel. */
typealias CatalogViewModel = app.cart.CartViewModel
