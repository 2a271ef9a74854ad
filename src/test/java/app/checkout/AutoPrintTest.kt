package app.checkout

import app.payment.PaySession
import org.junit.After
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

/** After a QRIS sale, SaleRepository prints the receipt on the saved printer and leaves the drawer shut. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class AutoPrintTest {
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun aQrisSalePrintsItsReceiptButOpensNoDrawer() {
        val s = PaySession()
        val printer = s.autoPrinter()
        s.sell(0)
        s.activity.checkoutWith("qris", 27_972, s.activity.cartViewModel.totals.value, null)
        // A QRIS sale prints its receipt only: the drawer opens for cash (ReceiptPrintTest).
        assertTrue(Screen.waitFor { printer.jobs().size == 1 })
        Screen.waitFor(500) { false }
        assertEquals(1, printer.jobs().size)
        assertTrue(PrinterStandIn.printedLines(printer.lastJob()).any { it.startsWith("TOTAL") && it.endsWith("27.972") })
    }
}
