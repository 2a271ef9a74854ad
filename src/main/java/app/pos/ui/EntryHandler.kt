/*
 * Handles a tapped history entry: kind 0 reprints its receipt, and any other kind shows a PIN
 * prompt that hands the entry to PinSubmitAction with code 1.
 */
package app.pos.ui

import androidx.lifecycle.lifecycleScope
import com.dorralin.pos.MainActivity
import kotlinx.coroutines.launch

class EntryHandler(
    private val fragment: HistoryFragment,
    private val kind: Int,
) : (HistoryEntry) -> Unit {
    override fun invoke(entry: HistoryEntry) {
        when (kind) {
            0 -> {
                // With no MainActivity attached, a kind 0 tap does nothing.
                val ctx = fragment.activity as? MainActivity
                ctx?.lifecycleScope?.launch {
                    reprintReceipt(ctx, entry.order)
                }
            }
            else -> {
                showPinPrompt(
                    fragment.requireContext(),
                    entry,
                    PinSubmitAction(fragment, entry, 1),
                )
            }
        }
    }
}
