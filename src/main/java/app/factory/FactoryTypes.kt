package app.factory

import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

/** An owner of saved state. */
typealias StateOwner = SavedStateRegistryOwner

/** The saved-state controller of one owner. */
class ViewModelState(owner: StateOwner) {
    val controller: SavedStateRegistryController = SavedStateRegistryController.create(owner)
}
