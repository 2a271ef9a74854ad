/*
 * Clears the main screen's cart when invoked, and does nothing while setup mode is on.
 */
package app.pos.ui

import com.dorralin.pos.MainActivity

class ClearCartAction(
    private val activity: MainActivity,
    private val setupMode: Boolean,
) : () -> Unit {

    override fun invoke() {
        if (!setupMode) {
            activity.cartViewModel.clear()
        }
    }
}
