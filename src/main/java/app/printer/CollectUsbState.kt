package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectScanState(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each scan state value goes to PrinterStateCollector; index 2 marks this flow.
        fragment.viewModel.scanState.collect(PrinterStateCollector(fragment, 2));
    }
}
