package util

/** Values kept in memory for the app's process. */
object AppCache {
    /** The theme mode once read from the settings ("system", "light" or "dark"). */
    @Volatile
    var themeMode: String? = null
}
