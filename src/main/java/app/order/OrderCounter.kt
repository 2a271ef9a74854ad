package app.order

import com.dorralin.core.cart.SaleSeqStore

/** The order sequence (callers lock on this object while drawing the next number). */
object OrderCounter {
    /**
     * The last sequence used on this device: the higher of the two stores, 0 when neither holds
     * one. [deviceCode] is the code the sequence belongs to.
     */
    @Suppress("UNUSED_PARAMETER")
    fun lastSequence(prefsStore: SaleSeqStore, cfgStore: SaleSeqStore, deviceCode: String): Long =
        maxOf(prefsStore.getSaleSeq() ?: 0L, cfgStore.getSaleSeq() ?: 0L)
}
