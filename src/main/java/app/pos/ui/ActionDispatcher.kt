/*
 * Turns one untyped callback argument into a MainActivity action, chosen by the constructor's
 * kind, and casts the argument to the type that kind expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.pos.ui

import androidx.lifecycle.lifecycleScope
import com.dorralin.pos.MainActivity
import com.dorralin.core.net.model.QueueOrder
import kotlinx.coroutines.launch

    // Single-argument callbacks of the main screen, selected by kind.
    internal class ActionDispatcher(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
        /**
         * A cast to (Boolean) -> Unit checks only that the value is a one-argument function at
         * runtime, because the parameter type is erased.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(value: Any?) {
            when (kind) {
                // @formatter:off
                0 -> dispatch(value as String)
                1 -> {
                    val order = value as QueueOrder
                    // openQueueOrder suspends, so it runs on the activity's lifecycle scope rather
                    // than inside this callback.
                    activity.lifecycleScope
                        .launch { openQueueOrder(activity, order) }
                }
                2 -> activity.requestBluetoothPermissions(value as (Boolean) -> Unit)
                3 -> activity.requestBluetoothPermissions(value as (Boolean) -> Unit)
                4 -> dispatch(value as String)
                else -> {
                    // A true value stores "besar" and false stores "normal"; a null or non-Boolean
                    // value throws before anything is launched.
                    val persistSize = if (value as Boolean) "besar" else "normal"
                    activity.lifecycleScope
                        .launch { updateSize(activity, persistSize) }
                    // The launch only schedules updateSize; recreate() is called right after it
                    // without waiting.
                    activity.recreate()
                }
                // @formatter:on
            }
        }

        fun dispatch(code: String) {
            // invoke reaches this only for kinds 0 and 4, so kind 0 adds one to the code's
            // quantity and kind 4 launches reprintMode.
            when (kind) {
                0 -> activity.cartViewModel.changeQty(1, code)
                // @formatter:off
                else -> activity.lifecycleScope
                    .launch { reprintMode(activity, code) }
            }
        }
    }
