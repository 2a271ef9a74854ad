package app.pos.ui

import androidx.lifecycle.lifecycleScope
import com.dorralin.pos.MainActivity
import kotlinx.coroutines.launch

class EntryHandler2(
    private val owner: HistorySheet,
    private val kind: Int,
) : (HistoryEntry) -> Unit {

    override fun invoke(entry: HistoryEntry) {
        // Kind 0 reprints and closes the sheet. Every other kind opens the refund dialog.
        when (kind) {
            0 -> {
                // If the host is not a MainActivity, nothing is reprinted, but the sheet still
                // closes. The reprint runs on the activity's scope, so dismissing the sheet does
                // not cancel it.
                val activity = owner.requireActivity() as? MainActivity
                if (activity != null) {
                    activity.lifecycleScope.launch {
                        ReprintReceiptCoroutine(activity, entry.order).run()
                    }
                }
                owner.dismiss()
            }
            else -> {
                // Opens the refund dialog for this entry; the sheet stays open behind it.
                CurrencyFormat.showRefundDialog(
                    host = owner.requireHost(),
                    order = entry,
                    onConfirm = { pin -> owner.confirmRefund(entry, pin) },
                )
            }
        }
    }
}
