package app.pos.ui

import android.widget.Toast
import app.state.UiState
import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Signs the user out. The outbox flush and the server logout are best-effort: a failure
 * of either is ignored and the local session is cleared regardless. The flush runs
 * before the config store is logged out.
 */
private suspend fun logout(activity: MainActivity) {
    // Runs before configStore.logout() and the local clears, so pending outbox entries get one
    // attempt; any failure is swallowed and sign-out continues.
    runCatching { activity.services.outboxEngine.flush() }
    runCatching { activity.services.apiService.authLogout() }
    activity.services.configStore.logout()
    activity.services.settings.resetAll()
    activity.services.database.catalogDao().clear()
    activity.catalogViewModel.reset()
    activity.services.database.queueDao().clear()
    activity.services.database.shiftDao().clearJson()
    activity.sessionGeneration = true
    activity.cartViewModel.clear()
    activity.orderId = null
    // Loading hides the main screen chrome through UiEventCollector kind 0.
    activity.sessionFlow.value = UiState.Loading
    Toast.makeText(activity, "Keluar dari sesi.", Toast.LENGTH_SHORT).show()
}

/** Sign-out as the exit dialog's "Keluar" launches it. */
class LogoutCoroutine(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logout(activity)
}
