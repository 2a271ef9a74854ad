package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectUsbDevices(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // USB device list values go to PrinterStateCollector; index 4 marks this flow.
        fragment.viewModel.usbDevices.collect(PrinterStateCollector(fragment, 4));
    }
}
