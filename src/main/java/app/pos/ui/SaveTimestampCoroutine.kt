/*
 * Converts epoch milliseconds to Instant.toString()'s ISO-8601 UTC text and writes that text to
 * the settings.
 */
package app.pos.ui

import app.settings.PosSettings
import java.time.Instant

    internal suspend fun saveTimestamp(settings: PosSettings, timestamp: Long) {
        settings.writeTimestamp(
            Instant.ofEpochMilli(timestamp).toString()
        )
    }
