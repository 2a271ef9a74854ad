package app.pos.ui

/** The main screen's menus, as the "Lainnya" rows and the top-bar buttons open them. */
interface ActionHandler {
    fun showSettingsSheet()

    fun showPrinterSheet()

    /** Asks before signing out. */
    fun showExitDialog()
}
