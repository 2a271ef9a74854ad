package ui

/** Gives the stored theme mode: "system", "light" or "dark". */
interface ThemeModeProvider {
    fun currentThemeMode(): String
}
