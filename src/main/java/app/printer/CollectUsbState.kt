package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectUsbState(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each USB state value goes to PrinterStateCollector; index 2 marks this flow.
        fragment.viewModel.usbState.collect(PrinterStateCollector(fragment, 2));
    }
}
