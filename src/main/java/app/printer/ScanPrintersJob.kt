package app.printer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one discovery pass: marks the scan state as scanning, scans on the IO
 * dispatcher, then publishes either the results or the failure message.
 */
internal class ScanPrintersJob(
    private val owner: PrinterViewModel,
    private val scanner: ScanPrinters,
) {
    suspend fun run() {
        owner.mutableScanState.value = ScanningState
        // Only the scan moves to the IO dispatcher; state writes stay on the caller's dispatcher.
        val scanned = runCatching { withContext(Dispatchers.IO) { scanner.scan() } }
        owner.mutableScanState.value = scanned.fold(
            onSuccess = { ScanResultsState(it) },
            onFailure = { ScanErrorState(it.message ?: "Gagal memindai printer") },
        )
    }
}
