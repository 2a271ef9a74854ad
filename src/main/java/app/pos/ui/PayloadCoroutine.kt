package app.pos.ui

import com.dorralin.pos.MainActivity

/**
 * Hands the raw payload to settings.importPayload without checking it.
 */
private suspend fun payloadCoroutine(activity: MainActivity, payload: String) {
    activity.services.settings.importPayload(payload)
}
