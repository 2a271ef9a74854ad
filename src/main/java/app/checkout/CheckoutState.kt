package app.checkout

import app.receipt.Receipt

/** Where finishing a sale stands: [Connect] before any, [Processing], then [EmptyCart] or [Success]. */
interface CheckoutState {
    object Connect : CheckoutState

    object Processing : CheckoutState

    /** The cart had no lines: nothing was recorded. */
    class EmptyCart : CheckoutState

    /** The sale is recorded; [receipt] is what the receipt sheet shows. */
    data class Success(val receipt: Receipt) : CheckoutState
}
