/*
 * Hosts ShiftFragment as a plain tab in a bare activity. A shift is opened on the stub backend
 * with one 22,000 cash sale uploaded to it, and a local shift mirror is stored. Entering a counted
 * amount and pressing close shows a confirmation dialog first. Only its positive button sends the
 * close, after which the server's reconciliation line appears.
 */
package app.pos.shift

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.core.net.model.SaleBatchRequest
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.ShiftOpenRequest
import com.dorralin.pos.v2.R
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.AppParts
import testsupport.HostActivity
import testsupport.awaitMain

/** The Shift tab: closing asks for confirmation first. */
@RunWith(RobolectricTestRunner::class)
class ShiftTabTest {
    private val parts = AppParts()

    init {
        HostActivity.factory = viewModelFactory {
            initializer { ShiftViewModel(parts.backend.api, parts.db.shiftDao(), parts.db.dailyTallyDao(), parts.settings, parts.outbox, parts.network) }
        }
    }

    @After
    fun tearDown() = parts.close()

    @Test
    fun closingAsksForConfirmationWithTheCountedCash() = runBlocking {
        // The server side of the shift: the stub's expected cash becomes the single 22,000 cash
        // sale uploaded next.
        parts.backend.api.openShift(ShiftOpenRequest(0L, "Ani"))
        parts.backend.api.uploadSales(SaleBatchRequest(listOf(SaleObj("POS-1", "CASH", 22000, 0.0, total = 22000, ts = "2025-01-02T09:00:00Z"))))
        parts.db.shiftDao().upsert(ShiftMirrorEntity(json = """{"id":"shift-1"}"""))
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = ShiftFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val view = tab.requireView()
        // Waiting for the button to be enabled lets the view model's asynchronous load finish
        // before the close is attempted.
        awaitMain { view.findViewById<View>(R.id.btnCloseShift).isEnabled }
        // Shown as a tab rather than a sheet, the view hides its drag handle.
        assertEquals(View.GONE, view.findViewById<View>(R.id.vShiftDragHandle).visibility)

        view.findViewById<TextInputEditText>(R.id.etCountedCash).setText("25000")
        view.findViewById<View>(R.id.btnCloseShift).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "Uang kas dihitung: Rp 25.000.\n\nSetelah ditutup, rekap penjualan shift ini dikunci.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString(),
        )
        // Only the positive button confirms; the close starts here.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val recon = view.findViewById<TextView>(R.id.tvShiftRecon)
        awaitMain { recon.visibility == View.VISIBLE }
        // 25.000 counted − 22.000 expected = 3.000.
        assertEquals("Expected: 22.000 • Counted: 25.000 • Selisih: 3.000", recon.text.toString())
    }
}
