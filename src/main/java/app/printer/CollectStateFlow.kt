package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectPrinterType(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each connection type value goes to PrinterStateCollector; index 0 marks this flow.
        fragment.viewModel.printerType.collect(PrinterStateCollector(fragment, 0));
    }
}
