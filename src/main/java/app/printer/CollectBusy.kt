package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectAutoDrawer(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Auto-drawer switch values go to PrinterStateCollector; index 6 marks this flow.
        fragment.viewModel.autoDrawer.collect(PrinterStateCollector(fragment, 6));
    }
}
