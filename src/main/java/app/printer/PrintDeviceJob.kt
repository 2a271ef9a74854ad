/*
 * Prints a test page on one printer and reports progress through the view model's printState:
 * Printing first, then Success, or an Error that holds the exception message, falling back to
 * "Gagal cetak" when the message is null.
 */
package app.printer

import app.printer2.SelectedPrinter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class PrintDeviceJob(private val repository: PrinterViewModel, private val device: SelectedPrinter) : suspend (CoroutineScope) -> Unit {
    // Built from Java with the launching frame's continuation last, which is not used.
    constructor(repository: PrinterViewModel, device: SelectedPrinter, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, device)

    override suspend fun invoke(scope: CoroutineScope) {
        repository.printState.value = PrintingState.INSTANCE
        try {
            repository.printService.printTestPage(device)
            repository.printState.value = PrintSuccessState.INSTANCE
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine really stops instead of being reported as
            // a failed print.
            if (error is CancellationException) throw error
            val message: String = error.message ?: "Gagal cetak"
            repository.printState.value = PrintErrorState(message)
        }
    }
}
