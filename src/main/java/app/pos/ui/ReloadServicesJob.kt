/*
 * Stores a new base URL in settings and then recreates the main activity.
 */
package app.pos.ui

import com.dorralin.pos.MainActivity

class ReloadServicesJob(
    private val activity: MainActivity,
    private val baseUrl: String,
) {

    suspend fun run() {
        activity.services.settings.setBaseUrl(baseUrl)
        activity.recreate()
    }
}
