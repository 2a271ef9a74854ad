package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectAutoPrint(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Auto-print switch values go to PrinterStateCollector; index 5 marks this flow.
        fragment.viewModel.autoPrint.collect(PrinterStateCollector(fragment, 5));
    }
}
