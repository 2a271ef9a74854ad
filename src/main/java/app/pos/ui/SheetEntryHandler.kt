package app.pos.ui

import androidx.lifecycle.lifecycleScope
import com.dorralin.pos.MainActivity
import kotlinx.coroutines.launch

class SheetEntryHandler(
    private val owner: HistorySheet,
    private val kind: Int,
) : (HistoryEntry) -> Unit {

    override fun invoke(entry: HistoryEntry) {
        // Kind 0 reprints and closes the sheet. Every other kind asks to void the sale.
        when (kind) {
            0 -> {
                // If the host is not a MainActivity, nothing is reprinted, but the sheet still
                // closes. The reprint runs on the activity's scope, so dismissing the sheet does
                // not cancel it.
                val activity = owner.requireActivity() as? MainActivity
                if (activity != null) {
                    activity.lifecycleScope.launch {
                        reprintReceipt(activity, entry.order)
                    }
                }
                owner.dismiss()
            }
            else -> {
                // Asks for the reason and the owner's PIN; the sheet stays open behind it.
                showPinPrompt(
                    owner.requireContext(),
                    entry,
                    PinSubmitAction(owner, entry, 0),
                )
            }
        }
    }
}
