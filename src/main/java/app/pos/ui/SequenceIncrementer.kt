/*
 * Reads the order number from settings and saves it plus one through setPaper.
 */
package app.pos.ui

import com.dorralin.pos.MainActivity

class SequenceIncrementer(private val activity: MainActivity) {
    suspend fun run() {
        val store = activity.services.settings
        store.setPaper(store.getOrderNo() + 1)
    }
}
