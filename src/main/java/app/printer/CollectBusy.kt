package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectBusy(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Busy flag values go to PrinterStateCollector; index 6 marks this flow.
        fragment.viewModel.busy.collect(PrinterStateCollector(fragment, 6));
    }
}
