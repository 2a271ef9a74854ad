/*
 * Returns a new ShiftSheetFragment on every newInstance call; it keeps no state.
 */
package app.pos.shift

/**
 * Creates [ShiftSheetFragment] instances.
 */
open class ShiftFragmentFactory internal constructor() {

    fun newInstance(): ShiftSheetFragment = ShiftSheetFragment()
}
