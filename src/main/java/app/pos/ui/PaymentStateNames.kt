package app.pos.ui

// The QRIS states under the names the poller and the charge job use.

typealias PaymentViewModel = QrPaymentViewModel
typealias UiSuccess = Paid
typealias UiError = PollFailed
