/*
 * A suspending job that saves the given name, which may be null, to settings.
 */
package app.pos.ui

import com.dorralin.pos.MainActivity

class LoadNameJob(
    private val activity: MainActivity,
    private val name: String?,
) {

    suspend fun run() {
        activity.services.settings.setName(name)
    }
}
