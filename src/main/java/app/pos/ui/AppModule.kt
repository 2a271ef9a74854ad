package app.pos.ui

/** Build-wide settings of the app. */
object AppModule {
    /** Prefix of the preference files and of every stored key. */
    const val storePrefix = "dorralin.pos"

    /** Setting that holds the backend's base URL (the same key a snapshot restores as "api"). */
    const val baseUrlKey = "$storePrefix.api"

    /** No built-in backend: the base URL comes from [baseUrlKey]. */
    val defaultBaseUrl: String? = null

    /** Start of every sale code: prefix, device code, "-", sequence. */
    const val orderCodePrefix = "POS-"
}
