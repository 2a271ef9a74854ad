package app.pos.ui

import com.dorralin.pos.MainActivity
import com.dorralin.pos.PosApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.AppCache

/**
 * Startup step: reads the theme from the settings of the application-wide services
 * and returns it.
 */
private suspend fun appStartup(activity: MainActivity) =
    (activity.application as PosApplication).services.settings.getTheme()

/** The startup step as the main screen launches it: the stored theme mode goes into the cache. */
class AppStartupCoroutine(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppCache.themeMode = appStartup(activity)
    }
}

/** Reads the stored theme mode for the activity when none is cached yet, and caches it. */
class ThemeModeLoader(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = appStartup(activity).also { AppCache.themeMode = it }
}
