package app.state

/** What the main screen shows: [Loading] the sign-in screen, [Ready] the outlet's tabs. */
sealed interface UiState {
    object Loading : UiState

    object Ready : UiState
}
