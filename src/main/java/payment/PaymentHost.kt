package payment

/** The activity that finishes a sale once the payment sheet has been paid (MainActivity). */
typealias PaymentHost = app.payment.PaymentHost
