package catalog

/** The catalog's view model: one class with app.cart.CatalogViewModel. */
typealias CatalogViewModel = app.cart.CatalogViewModel
