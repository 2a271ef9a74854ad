package app.pos.ui

import app.settings.ConfigStore
import app.util.StateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.Paired

/**
 * The session gate of the main screen: [Paired] while the device holds a session token, null
 * otherwise. [store] is where the token is read from.
 */
class StateHolder : StateManager() {
    var store: ConfigStore? = null

    /** Reads the stored session and publishes it. */
    suspend fun load(): Any? {
        val paired = withContext(Dispatchers.IO) { store?.isPaired == true }
        value = if (paired) Paired else null
        return value
    }

    /** Reads the session again (after a sign-out). */
    suspend fun reload(): Any? = load()
}
