package app.checkout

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
import printer.PrinterStandIn
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** After a sale, SaleRepository prints the receipt on the saved printer and kicks the drawer for cash only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class AutoPrintTest {
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun aFinishedSalePrintsItsReceiptAndOpensTheDrawerForCash() {
        val s = PaySession()
        val printer = PrinterStandIn.install(s.activity.application).bluetooth
        val settings = s.activity.services.settings
        settings.saveSelectedPrinter("{\"type\":\"bt\",\"address\":\"${PrinterStandIn.BT_ADDRESS}\",\"name\":\"${PrinterStandIn.BT_NAME}\"}")
        settings.setAutoPrint(true)
        settings.setAutoDrawer(true)
        fun sale(method: String, paid: Long) {
            s.sell(0)
            s.activity.checkoutWith(method, paid, s.activity.cartViewModel.totals.value, null)
            s.receipt().dismiss()
            Screen.waitFor { s.activity.supportFragmentManager.findFragmentByTag("ReceiptSheet") == null }
        }

        sale("tunai", 30_000)
        // The receipt, then the drawer kick on its own.
        assertTrue(Screen.waitFor { printer.jobs().size == 2 })
        val receipt = PrinterStandIn.printedLines(printer.jobs()[0])
        assertTrue(receipt.toString(), receipt.any { it.startsWith("Kembalian") && it.endsWith("2.028") })
        assertArrayEquals(ReceiptPrinter.TEST_BYTES, printer.jobs()[1])

        sale("qris", 27_972)
        // A QRIS sale prints its receipt only.
        assertTrue(Screen.waitFor { printer.jobs().size == 3 })
        Screen.waitFor(500) { false }
        assertEquals(3, printer.jobs().size)
        assertTrue(PrinterStandIn.printedLines(printer.lastJob()).any { it.startsWith("TOTAL") && it.endsWith("27.972") })
    }
}
