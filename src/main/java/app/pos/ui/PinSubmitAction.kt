package app.pos.ui

import android.content.Context
import android.view.LayoutInflater
import com.dorralin.pos.v2.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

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

/**
 * Asks for the reason of voiding [entry] and the owner's PIN; confirming hands both, as typed, to
 * [onConfirm].
 */
fun showPinPrompt(context: Context, entry: HistoryEntry, onConfirm: (String, String) -> Unit) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_void_sale, null)
    val reason = view.findViewById<TextInputEditText>(R.id.etVoidReason)
    val pin = view.findViewById<TextInputEditText>(R.id.etVoidPin)
    MaterialAlertDialogBuilder(context)
        .setTitle("Batalkan penjualan ${formatRupiah(entry.total)}?")
        .setView(view)
        .setNegativeButton("Batal", null)
        .setPositiveButton("Batalkan", PinConfirmListener(onConfirm, reason, pin))
        .show()
}
