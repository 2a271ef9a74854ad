/*
 * Tests PrinterViewModel with PrintService over PrinterStandIn, without a screen. Each scan
 * selects a connection type, idles the main looper until results arrive, then resets the scan
 * state so the next scan waits for fresh results. Choosing a printer runs SendJsonSuspend in the
 * view model's scope and is checked through selectedPrinter.
 */
package app.printer

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.printer2.ConnectionType
import app.printer2.PrinterRef
import app.printer2.SelectedPrinter
import app.settings.PosSettings
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import printer.PrinterStandIn

/** The printer sheet's view-model jobs: finding printers and remembering the chosen one. */
@RunWith(RobolectricTestRunner::class)
class PrinterSetupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var viewModel: PrinterViewModel

    @Before
    fun setUp() {
        // PrinterStandIn is installed before the settings and service are built on the same
        // application.
        PrinterStandIn.install(app)
        val settings = PosSettings(app, "pos")
        viewModel = PrinterViewModel(settings, PrintService(app, settings))
    }

    /**
     * Idles the main looper every 10 ms until done holds, and fails after 15 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            check(System.currentTimeMillis() < deadline) { "timed out" }
        }
    }

    private fun scan(type: ConnectionType): List<*> {
        viewModel.selectPrinterType(type)
        idleUntil { viewModel.scanState.value is ScanResultsState }
        val results = (viewModel.scanState.value as ScanResultsState).devices
        // Back to idle, so the next scan's wait cannot see these results.
        viewModel.mutableScanState.value = ScanIdleState.INSTANCE
        return results
    }

    @Test
    fun scanListsThePrintersOfEachConnectionType() {
        assertEquals(listOf(PrinterRef(PrinterStandIn.BT_ADDRESS, PrinterStandIn.BT_NAME, null, null)), scan(ConnectionType.BT))
        // Only the name and vendor id are compared for the USB device.
        val usb = scan(ConnectionType.USB).single() as PrinterRef
        assertEquals(PrinterStandIn.USB_NAME to PrinterStandIn.USB_VENDOR, usb.name to usb.vendorId)
        assertEquals(listOf(PrinterRef(PrinterStandIn.BLE_ADDRESS, PrinterStandIn.BLE_NAME, null, null)), scan(ConnectionType.BLE))
    }

    @Test
    fun pickedPrinterIsRememberedAndShown() {
        // A name with embedded double quotes must come back unchanged.
        val picked = SelectedPrinter(ConnectionType.USB, "1002", "Kasir \"Depan\"", 1046, 20497, null)
        viewModel.viewModelScope.launch(block = SendJsonSuspend(viewModel, picked))
        idleUntil { viewModel.selectedPrinter.value != null }
        assertEquals(picked, viewModel.selectedPrinter.value)
    }
}
