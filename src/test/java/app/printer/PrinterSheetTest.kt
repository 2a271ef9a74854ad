/*
 * Shows PrinterFragment over a bare AppCompatActivity. A PrinterViewModel is already in the
 * activity's store, and a permission callback records and grants each request. Some tests scan for
 * and pick a Bluetooth or USB printer from PrinterStandIn, run the test print and the connection
 * test, and read back what PrinterStandIn received. Others check the no-printer toast and that
 * paper width and the two switches reach PosSettings. idleUntil pumps the main looper between each
 * step and the check that follows.
 */
package app.printer

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.printer2.ReceiptPrinter
import app.settings.PosSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import printer.PrinterStandIn

/** The printer sheet on screen: pick a printer, test print, paper width and the two switches. */
@RunWith(RobolectricTestRunner::class)
class PrinterSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var printers: PrinterStandIn
    private lateinit var settings: PosSettings
    private lateinit var sheet: PrinterFragment
    /**
     * One entry per permission request made through the sheet's callback.
     */
    private val permissionsAsked = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        printers = PrinterStandIn.install(app)
        settings = PosSettings(app, "pos")
        val service = PrintService(app, settings)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The activity's view model, as MainActivity's factory makes it.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PrinterViewModel(settings, service) as T
        })[PrinterViewModel::class.java]
        sheet = PrinterFragment.newInstance()
        // MainActivity asks for the Bluetooth permissions here; the user allows them.
        sheet.callback = { onResult -> permissionsAsked.add(true); onResult(true) }
        sheet.show(activity.supportFragmentManager, "PrinterSheet")
        // The binding is set once the sheet's view exists.
        idleUntil { sheet.binding != null }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            check(System.currentTimeMillis() < deadline) { "timed out" }
        }
        // A final idle runs whatever the last step posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedBluetoothPrinterPrintsTheTestPage() {
        val b = sheet.binding!!
        b.btnScan.performClick()
        idleUntil { b.rvPrinterDevices.findViewHolderForAdapterPosition(0) != null }
        b.rvPrinterDevices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The label shows the name, with the connection type in parentheses.
        idleUntil { b.tvSelectedPrinter.text == "${PrinterStandIn.BT_NAME} (BT)" }
        // The stored printer setting holds the Bluetooth address.
        assertTrue(settings.getPrinter()!!.contains(PrinterStandIn.BT_ADDRESS))

        b.btnTestPrint.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Cetak berhasil", ShadowToast.getTextOfLatestToast())
        assertEquals("Test Cetak", b.btnTestPrint.text.toString())
        // Two granted requests on the Bluetooth path by this point.
        assertEquals(listOf(true, true), permissionsAsked)
        assertTrue(printers.bluetooth.lastLines().contains("Tes printer berhasil"))

        // The connection test sends the reset and drawer-kick bytes alone.
        b.btnConnect.performClick()
        // Two jobs: the test page, then the connection test.
        idleUntil { printers.bluetooth.jobs().size == 2 }
        assertArrayEquals(ReceiptPrinter.TEST_BYTES, printers.bluetooth.lastJob())
        // Prints PrinterStandIn's report to the test output.
        println(printers.report())
    }

    @Test
    fun theUsbTabListsTheUsbPrinterAndTheTestPagePrintsOnIt() {
        val b = sheet.binding!!
        b.btnTabUsb.performClick()
        // Selecting USB deselects the Bluetooth tab.
        idleUntil { b.btnTabUsb.isSelected && !b.btnTabBt.isSelected }
        b.btnScan.performClick()
        idleUntil { b.rvPrinterDevices.findViewHolderForAdapterPosition(0) != null }
        b.rvPrinterDevices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { b.tvSelectedPrinter.text == "${PrinterStandIn.USB_NAME} (USB)" }

        b.btnTestPrint.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Cetak berhasil", ShadowToast.getTextOfLatestToast())
        // The USB path never asks for Bluetooth permissions.
        assertTrue(permissionsAsked.isEmpty())
        assertTrue(printers.usb.lastLines().contains("Tes printer berhasil"))
    }

    @Test
    fun testPrintWithoutAPrinterOnlySaysSo() {
        sheet.binding!!.btnTestPrint.performClick()
        // Checked right after the click with no idling: the toast is immediate and no job is sent.
        assertEquals("Belum ada printer dipilih", ShadowToast.getTextOfLatestToast())
        assertTrue(printers.bluetooth.jobs().isEmpty())
    }

    @Test
    fun paperWidthAndSwitchesAreStored() {
        val b = sheet.binding!!
        b.btnPaper80.performClick()
        b.firstOptionSwitch.isChecked = true
        b.secondOptionSwitch.isChecked = true
        idleUntil { b.btnPaper80.isSelected }
        assertEquals(80, settings.getPaper())
        // Picking 80 deselects the other two widths.
        assertTrue(!b.btnPaperDefault.isSelected && !b.btnPaper58.isSelected)
        // The first switch stores autoprint, the second autodrawer.
        assertTrue(settings.getAutoprint() && settings.getAutodrawer())
    }
}
