package ui

import app.state.UiState
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import kotlin.coroutines.Continuation

/**
 * Runs once per successful pairing: the main screen opens on the catalog tab and the outlet's
 * catalog and shift are fetched (the services' listener).
 */
class AuthEventCollector(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(event: Unit) {
        activity.currentTabId = R.id.nav_transaksi
        activity.sessionFlow.value = UiState.Ready
        activity.services.stateListener.invoke()
    }
}
