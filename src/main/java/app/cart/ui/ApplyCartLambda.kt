/*
 * Extension on CartViewModel that hands a cart state to persistCart on the IO dispatcher.
 */
package app.cart.ui

import com.dorralin.core.cart.CartState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun CartViewModel.applyCart(cartState: CartState) {
    withContext(Dispatchers.IO) {
        persistCart(cartState)
    }
}
