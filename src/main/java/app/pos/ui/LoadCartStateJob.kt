/*
 * Loads the cart state through the database's cart DAO, suspending until it returns; invoking the
 * job is the same as calling run.
 */
package app.pos.ui

import com.dorralin.core.cart.CartState
import com.dorralin.core.data.dao.loadCartState

class LoadCartStateJob(
    private val owner: PosViewModelFactory,
) {

    suspend fun run(): CartState {
        return owner.services.database.cartDao().loadCartState()
    }

    /** The checkout's cart loader: [run]. */
    suspend operator fun invoke(): CartState = run()
}
