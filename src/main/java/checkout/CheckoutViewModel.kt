package checkout

/** The finish-sale view model under the name MainActivity uses. */
typealias CheckoutViewModel = app.checkout.CheckoutViewModel
