package app.pos.ui

/** The main screen's menus, as the "Lainnya" rows and the top-bar buttons open them. */
interface ActionHandler {
    /** Settings. */
    fun openPrimaryMenu()

    /** Printer settings. */
    fun openSecondaryMenu()

    /** Sign out. */
    fun openExtraMenu()
}
