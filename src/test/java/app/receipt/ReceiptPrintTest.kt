/*
 * Runs a full cash sale in the stubbed app through PaySession with an auto-printer attached. It
 * expects two jobs: first the receipt, then the drawer kick bytes. It then taps the receipt
 * screen's print button and compares the reprint with the first job line for line.
 */
package app.receipt

import app.payment.PaySession
import app.printer2.ReceiptPrinter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import printer.PrinterStandIn
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** Printing in the real app: the sale prints and opens the drawer by itself, and the receipt sheet prints again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class ReceiptPrintTest {
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun aCashSaleAutoPrintsKicksTheDrawerAndTheSheetReprints() {
        val s = PaySession()
        val printer = s.autoPrinter()
        s.sell(0)
        s.payExactCash()
        val receipt = s.receipt()

        // The receipt and the drawer kick arrive without any print call from the test, so it waits
        // until both jobs exist.
        assertTrue(Screen.waitFor { printer.jobs().size == 2 })
        val printed = PrinterStandIn.printedLines(printer.jobs()[0])
        // The 27,972 total and the cashier line come from the stub backend's data and the
        // session's sale, not from this file.
        assertTrue(printed.toString(), printed.any { it.startsWith("TOTAL") && it.endsWith("27.972") })
        assertTrue(printed.any { it.startsWith("Kasir: Budi") })
        // The second job carries ReceiptPrinter.TEST_BYTES alone, kept apart from the receipt job.
        assertArrayEquals(ReceiptPrinter.TEST_BYTES, printer.jobs()[1])

        receipt.binding!!.btnPrint.performClick()
        assertTrue(Screen.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Cetak berhasil", ShadowToast.getTextOfLatestToast())
        // The reprint must produce exactly the lines of the automatic print.
        assertEquals(printed, printer.lastLines())
    }
}
