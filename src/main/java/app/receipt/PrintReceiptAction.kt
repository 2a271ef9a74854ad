/*
 * Runs a receipt print job on the IO dispatcher. Back on the caller's context, it re-enables the
 * print button, restores its label and shows a toast with the outcome.
 */
package app.receipt

import android.content.Context
import android.widget.Toast
import app.printer.PrintService
import app.printer2.SelectedPrinter
import com.dorralin.core.net.model.ReceiptConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrintReceiptAction(
    private val fragment: ReceiptSheet,
    private val printer: PrintService,
    private val receipt: Receipt,
    private val config: ReceiptConfig,
    private val repository: SelectedPrinter,
    private val context: Context,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The job returns a Result, so print errors arrive here as a failure value rather than as
        // a thrown exception.
        val result = withContext(Dispatchers.IO) {
            PrintReceiptJob(printer, receipt, config, repository, fragment)
                .invoke(this)
        }

        fragment.binding!!.printButton.isEnabled = true
        fragment.binding!!.printButton.text = "Cetak"

        // A failure with no message falls back to the generic failure text.
        val msg = result.fold(
            onSuccess = { "Cetak berhasil" },
            onFailure = { it.message ?: "Gagal cetak" },
        )

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
