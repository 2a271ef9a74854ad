package ui

/** The payment sheet's QRIS view model. */
typealias PaymentViewModel = app.pos.ui.QrPaymentViewModel
