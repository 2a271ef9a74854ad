package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectPrintState(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Print state values go to PrinterStateCollector; index 3 marks this flow.
        fragment.viewModel.printState.collect(PrinterStateCollector(fragment, 3));
    }
}
