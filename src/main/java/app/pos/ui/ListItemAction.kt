/*
 * Handles two-argument list callbacks. Kind 0 removes the cart line when the numeric value is
 * exactly 1 and otherwise lowers its quantity by one (for example, 3 gives changeQty(-1, id)). Any
 * other kind passes id and value to updateStatus.
 */
package app.pos.ui

import com.dorralin.pos.MainActivity

    internal class ListItemAction(private val activity: MainActivity, private val kind: Int) : (Any?, Any?) -> Unit {
        override fun invoke(id: Any?, value: Any?) {
            when (kind) {
                // @formatter:off
                0 -> if ((value as Number).toInt() == 1) activity.cartViewModel.remove(id as String) else activity.cartViewModel.changeQty(-1, id as String)
                else -> activity.queueViewModel.updateStatus(id as String, value as String)
                // @formatter:on
            }
        }
    }
