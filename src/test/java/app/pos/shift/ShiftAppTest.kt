/*
 * Drives the stubbed app through two cash sales and a shift close. The first sale reaches the stub
 * backend and opens the shift there. The second sale stays in the outbox while the stub is busy.
 * The shift sheet refuses a non-numeric count. The close then sends the held sale first, so
 * expected cash covers both sales. Afterwards the outbox, shift mirror and daily tally are empty
 * and the order number is 1.
 */
package app.pos.shift

import android.view.View
import android.widget.TextView
import app.payment.PaySession
import com.dorralin.pos.v2.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** The started app's shift: its first sale opens it on the server, which reconciles it on close. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class ShiftAppTest {
    /**
     * StubBackend is shared state whose busy flag and received sales this test reads and sets, so
     * it is stopped after every test.
     */
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun theFirstSaleOpensTheShiftOnTheServerWhichReconcilesTheCountedCashOnClose() {
        val s = PaySession()
        // Sells the first product, pays 30,000 cash and dismisses the receipt, then waits on the
        // caller's own sign that the sale went out.
        fun sellForCash(sent: () -> Boolean) {
            s.sell(0)
            s.activity.checkoutWith("tunai", 30_000, s.activity.cartViewModel.totals.value, null)
            s.receipt().dismiss()
            assertTrue(Screen.waitFor(done = sent))
        }
        sellForCash { StubBackend.receivedSales.size == 1 }
        // The second sale cannot be sent (the server is busy): it waits in the outbox.
        StubBackend.busy = true
        // Waiting for a send attempt proves the engine tried and was refused.
        sellForCash { s.activity.services.outboxEngine.attempts > 0 }
        StubBackend.busy = false
        assertEquals(1, StubBackend.receivedSales.size)

        s.activity.binding.btnShiftClose.performClick()
        assertTrue(Screen.waitFor { (s.activity.supportFragmentManager.findFragmentByTag("ShiftSheet") as? ShiftSheetFragment)?.view != null })
        val view = s.activity.supportFragmentManager.findFragmentByTag("ShiftSheet")!!.requireView()
        val status = view.findViewById<TextView>(R.id.tvShiftStatus)
        assertTrue(Screen.waitFor { status.text.toString() == "Shift aktif" })
        val counted = view.findViewById<TextInputEditText>(R.id.etCountedCash)
        counted.setText("abc")
        view.findViewById<View>(R.id.btnCloseShift).performClick()
        // Text that is not a number is refused on the field, and the shift stays open.
        assertEquals("Isi kas fisik.", counted.error)

        counted.setText("60000")
        view.findViewById<View>(R.id.btnCloseShift).performClick()
        assertTrue(Screen.waitFor { status.text.toString() == "CLOSED" })
        // The close sent the waiting sale first: the server's expected cash is both sales of the shift the app opened.
        assertEquals("Expected: 55.944 • Counted: 60.000 • Selisih: 4.056", view.findViewById<TextView>(R.id.tvShiftRecon).text.toString())
        assertEquals(false, view.findViewById<View>(R.id.btnCloseShift).isEnabled)
        val db = s.activity.services.database
        runBlocking {
            assertEquals(0, db.saleOutboxDao().countAll())
            assertNull(db.shiftDao().get()?.json)
            assertNull(db.dailyTallyDao().get())
        }
        assertEquals(1, s.activity.services.settings.getOrderNo())
    }
}
