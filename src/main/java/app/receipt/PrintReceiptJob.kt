/*
 * Sends one receipt to the print service, using the sheet's title as the store name and its
 * subtitle as the business contact. Any exception thrown while printing is wrapped into a failed
 * Result instead of propagating.
 */
package app.receipt

import app.printer.PrintService
import app.printer2.SelectedPrinter
import com.dorralin.core.net.model.ReceiptConfig
import kotlinx.coroutines.CoroutineScope

class PrintReceiptJob(
    private val printer: PrintService,
    private val receipt: Receipt,
    private val config: ReceiptConfig,
    private val repository: SelectedPrinter,
    private val fragment: ReceiptSheet,
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<Unit> = runCatching {
        printer.printReceipt(
            receipt = receipt,
            config = config,
            selected = repository,
            storeName = fragment.title,
            businessContact = fragment.subtitle,
        )
    }
}
