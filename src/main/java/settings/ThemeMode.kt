package settings

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies a theme mode of the settings sheet to AppCompat's night mode: "light", "dark", and
 * anything else ("system") follows the system.
 */
fun applyThemeMode(mode: String) {
    val nightMode = when (mode) {
        "light" -> AppCompatDelegate.MODE_NIGHT_NO
        "dark" -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
    // Nothing set yet already follows the system; setting it would recreate every open screen.
    if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM &&
        AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
    ) return
    AppCompatDelegate.setDefaultNightMode(nightMode)
}
