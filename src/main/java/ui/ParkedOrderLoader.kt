package ui

import com.dorralin.core.cart.CartState
import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation

/** A parked cart brought back becomes the main screen's cart. */
class ParkedOrderLoader(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CartState) -> Unit {
    override suspend fun invoke(cart: CartState) {
        activity.cartViewModel.replaceCart(cart)
    }
}
