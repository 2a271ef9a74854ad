/*
 * Checks who a sale is recorded under, through the real payment flow on the stub backend. In list
 * mode, paying opens the cashier sheet before any receipt, and the picked name both appears on the
 * receipt and is saved in PosSettings under the store prefix. Rewriting the catalog's mode to
 * fixed skips the sheet and uses the default name. A third test checks that the receipt's new-sale
 * button closes it.
 */
package app.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pos.ui.AppModule
import app.settings.PosSettings
import cashier.CashierSheetFragment
import com.dorralin.pos.v2.R
import org.junit.After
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

/** Who the sale is rung up by: the cashier sheet asks first in list mode; fixed mode takes the default name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class CashierSheetTest {
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun inListModeTheCashierIsPickedBeforeTheSaleIsRecorded() {
        // This code pairs no cashier; the catalog lists Ani, Budi and Citra.
        val s = PaySession(code = "KMG24681")
        s.sell(2)
        s.payExactCash()
        assertTrue(Screen.waitFor { s.activity.supportFragmentManager.findFragmentByTag("CashierSheet") != null })
        val sheet = s.activity.supportFragmentManager.findFragmentByTag("CashierSheet") as CashierSheetFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvCashiers)
        // The rows are checked only once the adapter holds all three names.
        assertTrue(Screen.waitFor { list.adapter?.itemCount == 3 })
        assertNull(s.activity.supportFragmentManager.findFragmentByTag("ReceiptSheet"))
        assertEquals(listOf("Pilih kasir", "Ani", "Budi", "Citra"), s.texts(sheet.requireView()))

        // Adapter position 2 is the third name, Citra; the title is not a row.
        with(s) { list.tapRow(2) }
        val receipt = s.receipt()
        assertEquals("Citra", receipt.binding!!.tvReceiptCashier.text.toString())
        assertEquals("Citra", PosSettings(s.activity, AppModule.storePrefix).getCashier())
    }

    @Test
    fun inFixedModeTheDefaultNameIsUsed() {
        // The regex rewrites the catalog's list mode to fixed before the app fetches it, whatever
        // spacing surrounds the colon.
        val s = PaySession(code = "KMG24681", catalog = { it.replace(Regex("\"mode\"\\s*:\\s*\"list\""), "\"mode\": \"fixed\"") })
        s.sell(2)
        s.payExactCash()
        val receipt = s.receipt()
        assertNull(s.activity.supportFragmentManager.findFragmentByTag("CashierSheet"))
        assertEquals("Ani", receipt.binding!!.tvReceiptCashier.text.toString())
        // Polled rather than read once, so the name may be saved after the receipt is already
        // showing.
        assertTrue(Screen.waitFor { PosSettings(s.activity, AppModule.storePrefix).getCashier() == "Ani" })
    }

    @Test
    fun newSaleClosesTheReceipt() {
        val s = PaySession()
        s.sell(0)
        s.payExactCash()
        val receipt = s.receipt()
        assertEquals("Transaksi baru", receipt.binding!!.btnNewTx.text.toString())
        receipt.binding!!.btnNewTx.performClick()
        assertTrue(Screen.waitFor { s.activity.supportFragmentManager.findFragmentByTag("ReceiptSheet") == null })
        // Closing the receipt brings the bottom navigation back.
        assertEquals(View.VISIBLE, s.activity.binding.bottomNav.visibility)
    }
}
