/*
 * Loads the saved cart, replacing the in-memory state only when it has lines.
 */
package app.cart.ui

import com.dorralin.core.data.dao.loadCartState

internal suspend fun CartViewModel.loadCartState() {
    val cartState = cartDao.loadCartState()
    if (cartState.lines.isNotEmpty())
        this.cartState.value = cartState
}
