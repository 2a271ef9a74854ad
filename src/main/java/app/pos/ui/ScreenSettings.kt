package app.pos.ui

import com.dorralin.pos.MainActivity
import settings.applyThemeMode
import util.AppCache

/** Stores the text size chosen in the settings sheet ("besar" or "normal"). */
internal suspend fun updateSize(activity: MainActivity, size: String) {
    activity.services.settings.loadName(size)
}

/** Stores the theme mode chosen in the settings sheet ("system", "light" or "dark") and applies it. */
internal suspend fun reprintMode(activity: MainActivity, mode: String) {
    activity.services.settings.saveName(mode)
    AppCache.themeMode = mode
    applyThemeMode(mode)
}
