package checkout

import app.checkout.CheckoutState

/** What finishing a sale tells the screen: [ProcessingEvent], then [CompletedEvent] or [FailedEvent]. */
interface PaymentEvent

/** The sale is being recorded (the progress dialog shows). */
object ProcessingEvent : PaymentEvent

/** The sale is recorded under the receipt's daily order number [orderId] ("#07"). */
class CompletedEvent(@JvmField val orderId: String) : PaymentEvent

/** The sale was not recorded; [message] says why. */
class FailedEvent(@JvmField val message: String) : PaymentEvent

/** The finished sale has been handed on (its receipt shown, the cart cleared). */
object ClearedState : CheckoutState
