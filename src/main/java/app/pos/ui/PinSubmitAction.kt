package app.pos.ui

/**
 * PIN-submit callback for the history sheet ([kind] 0) and the history screen (other
 * kinds): hands the entry, the reason and the PIN to the host's [SalesHistoryViewModel].
 */
class PinSubmitAction(
    private val host: Any,
    private val target: HistoryEntry,
    private val kind: Int
) : (String, String) -> Unit {
    override fun invoke(reason: String, pin: String) {
        // kind must match the host type: 0 needs a HistorySheet, anything else a HistoryFragment,
        // or the cast throws ClassCastException.
        when (kind) {
            0 -> (host as HistorySheet).viewModel.voidSale(target, reason, pin)
            else -> (host as HistoryFragment).viewModel.voidSale(target, reason, pin)
        }
    }
}
