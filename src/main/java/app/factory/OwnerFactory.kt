package app.factory

import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

class OwnerFactory private constructor() {

    /**
     * Each call builds a new SavedStateRegistryController bound to the given owner.
     */
    fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController =
        SavedStateRegistryController.create(owner)
}
