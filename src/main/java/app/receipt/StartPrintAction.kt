/*
 * Starts printing from the receipt sheet by disabling the print button and showing a printing
 * label. It then launches the print action in the fragment's lifecycle scope, which restores the
 * button when printing finishes.
 */
package app.receipt

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.printer.PrintService
import app.printer2.SelectedPrinter
import com.dorralin.core.net.model.ReceiptConfig
import kotlinx.coroutines.launch

internal class StartPrintAction(
    private val fragment: ReceiptSheet,
    private val printer: PrintService,
    private val repository: SelectedPrinter,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        // A missing config falls back to a default ReceiptConfig.
        val cfg = fragment.config ?: ReceiptConfig()
        val receipt = fragment.receipt

        fragment.binding!!.printButton.isEnabled = false
        fragment.binding!!.printButton.text = "Mencetak…"

        fragment.lifecycleScope.launch {
            PrintReceiptAction(fragment, printer, receipt, cfg, repository, context)
                .invoke(this)
        }
    }
}
