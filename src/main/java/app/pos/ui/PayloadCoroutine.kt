package app.pos.ui

import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the raw payload to settings.importPayload without checking it.
 */
private suspend fun payloadCoroutine(activity: MainActivity, payload: String) {
    activity.services.settings.importPayload(payload)
}

/** Stores a cashier name (the "fixed" mode's default) as a coroutine block. */
class PayloadCoroutine(
    private val activity: MainActivity,
    private val payload: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = payloadCoroutine(activity, payload)
}
