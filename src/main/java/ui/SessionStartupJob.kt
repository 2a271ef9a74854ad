package ui

import app.pos.ui.UiEventCollector
import app.state.UiState
import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import session.Paired

/**
 * Reads the stored session into the session gate and keeps the screen on it: the sign-in screen
 * ([UiState.Loading]) while the device is not paired, the outlet's tabs ([UiState.Ready]) once it
 * is. Each return to the sign-in screen (sign-out) reads the session again.
 */
class SessionStartupJob(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val gate = activity.sessionGate
        gate.store = activity.services.configStore
        activity.sessionFlow.value = if (gate.load() == Paired) UiState.Ready else UiState.Loading
        val screen = UiEventCollector(0, activity)
        activity.sessionFlow.collect { state ->
            if (state == UiState.Loading) gate.reload()
            screen.emit(state)
        }
    }
}
