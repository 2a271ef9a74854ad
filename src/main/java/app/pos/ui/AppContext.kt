package app.pos.ui

/** What the checkout's suppliers read: the services and the catalog of the view-model factory. */
typealias AppContext = PosViewModelFactory
