package settings

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies a theme mode of the settings sheet to AppCompat's night mode: "light", "dark", and
 * anything else ("system") follows the system.
 */
fun applyThemeMode(mode: String) {
    AppCompatDelegate.setDefaultNightMode(
        when (mode) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
