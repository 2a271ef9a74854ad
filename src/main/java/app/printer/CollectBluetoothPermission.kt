package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectBluetoothPermission(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Bluetooth permission values go to PrinterStateCollector; index 5 marks this flow.
        fragment.viewModel.bluetoothPermission.collect(PrinterStateCollector(fragment, 5));
    }
}
