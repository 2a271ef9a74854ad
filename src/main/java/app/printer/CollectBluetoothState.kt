package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectBluetoothState(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each Bluetooth state value goes to PrinterStateCollector; index 1 marks this flow.
        fragment.viewModel.bluetoothState.collect(PrinterStateCollector(fragment, 1));
    }
}
