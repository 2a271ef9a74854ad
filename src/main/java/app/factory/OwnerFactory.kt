package app.factory

class OwnerFactory private constructor() {

    /**
     * Each call builds a new ViewModelState bound to the given owner.
     */
    fun create(owner: StateOwner): ViewModelState =
        ViewModelState(owner)
}
