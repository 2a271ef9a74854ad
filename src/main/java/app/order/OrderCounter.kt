package app.order

import com.dorralin.core.cart.CartStore

/** The order sequence (callers lock on this object while drawing the next number). */
object OrderCounter {
    /**
     * The last sequence used on this device: the higher of the two stores, 0 when neither holds
     * one. [deviceCode] is the code the sequence belongs to.
     */
    @Suppress("UNUSED_PARAMETER")
    fun lastSequence(prefsStore: CartStore, cfgStore: CartStore, deviceCode: String): Long =
        maxOf(prefsStore.getLastUpdated() ?: 0L, cfgStore.getLastUpdated() ?: 0L)
}
