package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectStateFlow(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each state value goes to PrinterStateCollector; index 0 marks this flow.
        fragment.viewModel.state.collect(PrinterStateCollector(fragment, 0));
    }
}
