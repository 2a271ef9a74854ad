package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectUsbPermission(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // USB permission values go to PrinterStateCollector; index 3 marks this flow.
        fragment.viewModel.usbPermission.collect(PrinterStateCollector(fragment, 3));
    }
}
