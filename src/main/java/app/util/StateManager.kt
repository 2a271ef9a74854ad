package app.util

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the device's session state as a flow: null until known, then the session value (for
 * instance auth.LoggedIn once the device is paired).
 */
open class StateManager {
    val state = MutableStateFlow<Any?>(null)

    var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }
}
