package ui

import androidx.lifecycle.ViewModel

/** The main screen's session scope: lives as long as the activity's view-model store. */
class SessionViewModel : ViewModel()
