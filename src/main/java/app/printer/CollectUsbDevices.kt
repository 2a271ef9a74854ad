package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectSelectedPrinter(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Selected printer values go to PrinterStateCollector; index 4 marks this flow.
        fragment.viewModel.selectedPrinter.collect(PrinterStateCollector(fragment, 4));
    }
}
