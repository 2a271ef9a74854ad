package shared

import app.settings.PosSettings

/** Reads a stored setting by its full key. */
class PrefsStore(private val settings: PosSettings) {
    suspend fun read(key: Any?): String? = settings.readString(key as String)
}
