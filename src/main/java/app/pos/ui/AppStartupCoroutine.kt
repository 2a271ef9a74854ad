package app.pos.ui

import com.dorralin.pos.MainActivity
import com.dorralin.pos.PosApplication

/**
 * Startup step: reads the theme from the settings of the application-wide services
 * and returns it.
 */
private suspend fun appStartup(activity: MainActivity) =
    (activity.application as PosApplication).services.settings.getTheme()
