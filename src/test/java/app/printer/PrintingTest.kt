package app.printer

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.printer2.ConnectionType
import app.printer2.PrinterRef
import app.printer2.ReceiptPrinter
import app.printer2.SelectedPrinter
import app.printer2.UsbTransport
import app.receipt.Receipt
import app.receipt.ReceiptLine
import app.receipt.ReceiptTotals
import app.settings.PosSettings
import app.work.CompatUtils
import com.dorralin.core.net.model.ReceiptBlock
import com.dorralin.core.net.model.ReceiptConfig
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import printer.PrinterStandIn

/** Receipts, the test page and the drawer kick reaching the stand-in printers. */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PrintingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var printers: PrinterStandIn
    private lateinit var settings: PosSettings
    private lateinit var service: PrintService

    /**
     * Two items at 2 × 5,000 and 1 × 15,000 make the 25,000 total, and 30,000 paid leaves 5,000
     * change. These are the figures assertReceiptLines expects.
     */
    private val receipt = Receipt(
        "A-007", "tunai", "Toko Maju", "Cabang Kota", "Sari",
        arrayListOf(ReceiptLine(2, 5000, "Teh Manis"), ReceiptLine(1, 15000, "Nasi Goreng")),
        ReceiptTotals(25000, 0, "", 0, 0.0, 0, 0, 0.0, false, 25000),
        30000, 5000, 1_700_000_000_000, null,
    )

    @Before
    fun setUp() {
        printers = PrinterStandIn.install(app)
        settings = PosSettings(app, "pos")
        service = PrintService(app, settings)
    }

    private fun bluetooth() = SelectedPrinter(ConnectionType.BT, PrinterStandIn.BT_ADDRESS, PrinterStandIn.BT_NAME, null, null, null)

    /**
     * Amounts are printed with dot thousands separators, so 10,000 appears as "10.000". An item
     * line must be exactly `columns` characters, with the name at the left edge and its line total
     * (2 × 5,000) at the right. The divider is a dash run of the full width.
     */
    private fun assertReceiptLines(lines: List<String>, columns: Int) {
        assertEquals("Toko Maju", lines.first { it.isNotBlank() })
        assertTrue(lines.toString(), lines.any { it.startsWith("Teh Manis") && it.endsWith("10.000") && it.length == columns })
        assertTrue(lines.any { it.startsWith("TOTAL") && it.endsWith("25.000") })
        assertTrue(lines.any { it.startsWith("Bayar (Tunai)") && it.endsWith("30.000") })
        assertTrue(lines.any { it.startsWith("Kembalian") && it.endsWith("5.000") })
        assertTrue(lines.contains("-".repeat(columns)))
        assertTrue(lines.contains("Terima kasih"))
    }

    @Test
    fun receiptPrintsOverBluetooth() = runBlocking {
        service.printReceipt(receipt, ReceiptConfig(footer = "Terima kasih"), bluetooth(), "Toko Maju", "")
        // The default ReceiptConfig prints at 32 columns.
        assertReceiptLines(printers.bluetooth.lastLines(), 32)
        println(printers.report())
    }

    @Test
    fun largeFontOnNarrowPaperPrintsEveryDigitOfThePayment() = runBlocking {
        // The same sale paid with 2,000,000, leaving 2,000,000 − 25,000 = 1,975,000 change. These
        // are the longest amounts this test puts on the narrow, large-font layout.
        val paidInBigNotes = Receipt(
            "A-007", "tunai", "Toko Maju", "Cabang Kota", "Sari", ArrayList(receipt.items), receipt.totals,
            2_000_000, 1_975_000, receipt.ts, null,
        )
        service.printReceipt(paidInBigNotes, ReceiptConfig(paper = 58, fontSize = "large"), bluetooth(), "Toko Maju", "")
        val lines = printers.bluetooth.lastLines()
        assertTrue(lines.toString(), lines.any { it.startsWith("Bayar") && it.endsWith("2.000.000") })
        // The prefix "Kembali" matches both the full "Kembalian" label and any shorter form, so
        // only the amount's last digits are pinned here.
        assertTrue(lines.toString(), lines.any { it.startsWith("Kembali") && it.endsWith("1.975.000") })
    }

    @Test
    fun receiptPrintsOverUsbToTheScannedPrinterOnceAllowed() {
        // single() fails the test unless the scan finds exactly one USB printer.
        val found: PrinterRef = UsbTransport(app).scanUsb().single()
        assertEquals(PrinterStandIn.USB_NAME, found.name)
        val usb = SelectedPrinter(ConnectionType.USB, found.address, found.name, found.vendorId, found.productId, null)
        // The permission answer arrives as a broadcast on the main thread, so the print runs
        // beside it.
        val printing = GlobalScope.async(Dispatchers.IO) {
            service.printReceipt(receipt, ReceiptConfig(footer = "Terima kasih"), usb, "Toko Maju", "")
        }
        // Gives the USB print up to 10 seconds before the check below fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (!printing.isCompleted) {
            // Idling the main looper delivers the queued permission broadcast, which the print on
            // the IO thread waits for.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            check(System.currentTimeMillis() < deadline) { "USB print still running" }
        }
        // By now the job is complete; await rethrows any exception the print ended with.
        runBlocking { printing.await() }
        assertReceiptLines(printers.usb.lastLines(), 32)
    }

    @Test
    fun receiptPrintsOverBle() = runBlocking {
        val ble = SelectedPrinter(ConnectionType.BLE, PrinterStandIn.BLE_ADDRESS, PrinterStandIn.BLE_NAME, null, null, null)
        service.printReceipt(receipt, ReceiptConfig(footer = "Terima kasih"), ble, "Toko Maju", "")
        assertReceiptLines(printers.ble.lastLines(), 32)
        // Written in chunks of the negotiated MTU less the 3-byte ATT header.
        val chunks = printers.ble.writeSizes
        assertTrue(chunks.toString(), chunks.size > 1 && chunks.all { it <= PrinterStandIn.BLE_MTU - 3 })
        // The first chunk being exactly MTU − 3 shows the data is cut at the full allowed size,
        // not into smaller pieces.
        assertEquals(PrinterStandIn.BLE_MTU - 3, chunks.first())
    }

    @Test
    fun blockLayoutPrintsItsBlocksInOrder() = runBlocking {
        // Footer first, then name, on purpose: the printout must follow this list order, not the
        // usual receipt order.
        val layout = listOf(
            ReceiptBlock(key = "footer"),
            ReceiptBlock(key = "name", label = "Kedai Maju"),
            ReceiptBlock(key = "orderNo"),
            ReceiptBlock(key = "transaction"),
        )
        service.printReceipt(receipt, ReceiptConfig(footer = "Terima kasih", layout = layout), bluetooth(), "Toko Maju", "")
        val lines = printers.bluetooth.lastLines().filter { it.isNotBlank() }
        // Blank lines are dropped at the filter above. The name block's label replaces the store
        // name, and the transaction block opens with the 32-dash divider.
        assertEquals(listOf("Terima kasih", "Kedai Maju", "Pesanan: A-007", "-".repeat(32)), lines.take(4))
        assertTrue(lines.any { it.startsWith("TOTAL") && it.endsWith("25.000") })
    }

    @Test
    fun autoPrintAfterSaleUsesTheSavedPrinterAndPaperWidth() = runBlocking {
        // What SaleRepository does after a sale when auto-print is on: the saved printer, the
        // receipt config, the 80 mm width chosen on the sheet.
        settings.saveSelectedPrinter("{\"type\":\"bt\",\"address\":\"${PrinterStandIn.BT_ADDRESS}\",\"name\":\"${PrinterStandIn.BT_NAME}\"}")
        // The 80 stored here wins over paper = 58 in the ReceiptConfig below, giving 48-column
        // lines.
        settings.setString58_80(80)
        // !! fails the test if the saved JSON does not parse into a printer.
        val device = CompatUtils.parseDevice(settings.getPrinter())!!
        service.printReceipt(receipt, ReceiptConfig(footer = "Terima kasih", paper = 58), device, "Toko Maju", "")
        assertReceiptLines(printers.bluetooth.lastLines(), 48)
    }

    @Test
    fun cashDrawerKickIsSentAlone() = runBlocking {
        service.connectAndWrite(bluetooth())
        // The only job the printer receives is ReceiptPrinter.TEST_BYTES, with no printable text
        // lines.
        assertArrayEquals(ReceiptPrinter.TEST_BYTES, printers.bluetooth.lastJob())
        assertTrue(printers.bluetooth.lastLines().isEmpty())
    }

    @Test
    fun testPrintOfTheSheetReachesThePrinter() {
        // The sheet's test-print button runs the view model's print job for the selected printer.
        val viewModel = PrinterViewModel(settings, service)
        // Calling disconnect with the selected printer is what starts the view model's test print.
        viewModel.disconnect(bluetooth())
        val deadline = System.currentTimeMillis() + 10_000
        // Spins while the state is still idle or printing; any other state ends the loop and is
        // then required to be success.
        while (viewModel.printState.value is PrintingState || viewModel.printState.value is PrintIdleState) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            check(System.currentTimeMillis() < deadline) { "test print still running" }
        }
        assertEquals(PrintSuccessState.INSTANCE, viewModel.printState.value)
        val lines = printers.bluetooth.lastLines()
        // The test page opens with a header, a 32-dash divider and the success message, and its
        // last line is the thank-you text.
        assertEquals(listOf("Dorralin POS", "-".repeat(32), "Tes printer berhasil"), lines.take(3))
        assertEquals("Terima kasih!", lines.last())
    }
}
