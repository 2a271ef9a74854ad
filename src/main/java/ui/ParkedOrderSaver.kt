package ui

import com.dorralin.core.cart.CartState
import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation

/** After the main screen's cart is parked: the screen starts on an empty cart. */
class ParkedOrderSaver(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CartState) -> Unit {
    override suspend fun invoke(parked: CartState) {
        activity.cartViewModel.clear()
    }
}
