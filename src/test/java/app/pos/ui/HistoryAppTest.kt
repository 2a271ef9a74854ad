/*
 * Runs the stubbed app end to end. A finished sale is shown as the single row of the Riwayat tab.
 * It is voided only after a wrong PIN is refused and the owner's PIN accepted. It is then
 * reprinted from the history sheet opened via settings, with the same receipt text as first shown.
 * Every wait goes through Screen.waitFor, and StubBackend is stopped after each test.
 */
package app.pos.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaySession
import com.dorralin.pos.v2.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** Sales history in the real app against the stub backend: a finished sale in Riwayat, voided with the owner's PIN only, reprinted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class HistoryAppTest {
    @After
    fun stop() = StubBackend.stop()

    /** Paired, one Kopi Susu Senja paid in exact cash (it opens the shift) and sent to the server. */
    private fun finishedSale() = PaySession().apply {
        // Sells the first product; its exact cash total is 27.972, as the history row shows.
        sell(0)
        payExactCash()
        receipt()
        assertTrue(Screen.waitFor { StubBackend.receivedSales.size == 1 })
    }

    /**
     * Waits until the list holds exactly one row, the single sale, and returns it.
     */
    private fun RecyclerView.row(): View {
        assertTrue(Screen.waitFor { childCount == 1 })
        return getChildAt(0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aFinishedSaleShowsInRiwayatAndIsVoidedWithTheOwnersPinOnly() {
        val s = finishedSale()
        s.activity.binding.bottomNav.selectedItemId = R.id.nav_riwayat
        // Bottom-nav tabs are found by the tag tab_ plus the menu item id.
        val tab = s.activity.supportFragmentManager.findFragmentByTag("tab_${R.id.nav_riwayat}")!!.requireView()
        val list = tab.findViewById<RecyclerView>(R.id.rvHistoryList)
        assertEquals("Rp 27.972  ·  Tunai", list.row().text(R.id.tvHistoryTotal))
        // The start of the meta line is not checked; it ends with the item count and the cashier.
        assertTrue(list.row().text(R.id.tvHistoryMeta).endsWith("  ·  1 item  ·  Budi"))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.tvHistoryEmpty).visibility)

        // Opens the void dialog on the row, fills in reason and PIN, confirms and waits for the
        // toast; the expected message doubles as the failure label.
        fun void(pin: String, message: String) {
            list.row().findViewById<View>(R.id.btnHistoryVoid).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<TextInputEditText>(R.id.etVoidReason)!!.setText("salah input")
            dialog.findViewById<TextInputEditText>(R.id.etVoidPin)!!.setText(pin)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(message, Screen.waitFor { ShadowToast.getTextOfLatestToast() == message })
        }
        // A wrong PIN is refused first, so the row is still voidable for the second call with the
        // owner's PIN.
        void("1111", "PIN pemilik salah.")
        void("4321", "Penjualan dibatalkan.")
        assertTrue(Screen.waitFor { list.row().text(R.id.tvHistoryMeta).endsWith("Budi  ·  Dibatalkan") })
        // A voided sale loses its void button.
        assertEquals(View.GONE, list.row().findViewById<View>(R.id.btnHistoryVoid).visibility)
    }

    @Test
    fun theHistorySheetFromSettingsReprintsTheStoredReceipt() {
        val s = finishedSale()
        val fm = s.activity.supportFragmentManager
        // Texts of the receipt as first shown, to compare with the reprint.
        val shown = s.texts(s.receipt().requireView())
        s.receipt().binding!!.btnNewTx.performClick()
        // The first receipt must be gone so that the one found after reprinting is new.
        assertTrue(Screen.waitFor { fm.findFragmentByTag("ReceiptSheet") == null })

        s.activity.binding.btnSettings.performClick()
        assertTrue(Screen.waitFor { fm.findFragmentByTag("SettingsSheet")?.view != null })
        fm.findFragmentByTag("SettingsSheet")!!.requireView().findViewById<View>(R.id.rowHistory).performClick()
        assertTrue(Screen.waitFor { fm.findFragmentByTag("HistorySheet")?.view != null })
        val list = fm.findFragmentByTag("HistorySheet")!!.requireView().findViewById<RecyclerView>(R.id.rvHistoryList)
        list.row().findViewById<View>(R.id.btnHistoryReprint).performClick()
        assertEquals(shown, s.texts(s.receipt().requireView()))
        // Reprinting dismisses the history sheet.
        assertEquals(null, fm.findFragmentByTag("HistorySheet"))
    }
}
