package app.printer

import app.printer2.SelectedPrinter

/**
 * Tries the chosen printer once: connects, writes the test bytes and releases
 * the link. Any failure is ignored.
 */
internal class ConnectJob(
    private val owner: PrinterViewModel,
    private val target: SelectedPrinter,
) {
    suspend fun run() {
        // Every failure, including a missing Bluetooth adapter, is dropped; the caller gets no
        // result.
        runCatching { owner.printService.connectAndWrite(target) }
    }
}
