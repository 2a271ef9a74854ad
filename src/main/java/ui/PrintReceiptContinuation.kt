package ui

import com.dorralin.pos.MainActivity

/**
 * The receipt sheet's listener: once the sheet reports back on a receipt, a checkout progress
 * dialog still open on the activity is closed. [paid] says whether the receipt is of a sale
 * already paid (a reprint).
 */
class PrintReceiptContinuation(
    private val activity: MainActivity,
    private val paid: Boolean,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        activity.dismissPendingDialog()
    }
}
