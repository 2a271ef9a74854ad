package app.printer

import app.printer2.SelectedPrinter
import kotlinx.coroutines.CoroutineScope

/**
 * Tries the chosen printer once: connects, writes the test bytes and releases
 * the link. Any failure is ignored.
 */
internal class ConnectJob(
    private val owner: PrinterViewModel,
    private val target: SelectedPrinter,
) : suspend (CoroutineScope) -> Unit {
    // Built from Java with the launching frame's continuation last, which is not used.
    constructor(owner: PrinterViewModel, target: SelectedPrinter, continuation: kotlin.coroutines.Continuation<*>?) : this(owner, target)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Every failure, including a missing Bluetooth adapter, is dropped; the caller gets no
        // result.
        runCatching { owner.printService.connectAndWrite(target) }
    }
}
