package ui

import com.dorralin.core.cart.CartState
import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation

/**
 * After the main screen's cart is parked: the screen starts on an empty cart, tied to no queue
 * order (a sale of the next cart must not close the order parked with this one).
 */
class ParkedOrderSaver(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CartState) -> Unit {
    override suspend fun invoke(parked: CartState) {
        activity.cartViewModel.clear()
        activity.orderId = null
        activity.orderCode = null
    }
}
