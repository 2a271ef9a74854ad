package app.printer

import app.printer2.ConnectionType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one discovery pass: marks the scan state as scanning, scans on the IO
 * dispatcher, then publishes either the results or the failure message.
 */
internal class ScanPrintersJob(
    private val owner: PrinterViewModel,
    private val scanner: ScanPrinters,
) : suspend (CoroutineScope) -> Unit {
    // Built from Java with the launching frame's continuation last, which is not used.
    constructor(owner: PrinterViewModel, type: ConnectionType, continuation: kotlin.coroutines.Continuation<*>?) :
        this(owner, ScanPrinters(type, owner.printService))

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        owner.mutableScanState.value = ScanningState.INSTANCE
        // Only the scan moves to the IO dispatcher; state writes stay on the caller's dispatcher.
        val scanned = runCatching { withContext(Dispatchers.IO) { scanner.scan() } }
        owner.mutableScanState.value = scanned.fold(
            onSuccess = { ScanResultsState(it) },
            onFailure = {
                if (it is CancellationException) throw it
                ScanErrorState(it.message ?: "Gagal memindai printer")
            },
        )
    }
}
