package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectPaperWidth(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each paper width value goes to PrinterStateCollector; index 1 marks this flow.
        fragment.viewModel.paperWidth.collect(PrinterStateCollector(fragment, 1));
    }
}
