package app.pos.shift

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.ShiftOpenRequest
import com.dorralin.pos.v2.R
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppParts
import testsupport.HostActivity
import testsupport.awaitMain

/** The shift sheet (sheet_shift) on its view model, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ShiftSheetTest {
    private val parts = AppParts()

    init {
        HostActivity.factory = viewModelFactory {
            initializer {
                ShiftViewModel(parts.backend.api, parts.db.shiftDao(), parts.db.dailyTallyDao(), parts.settings, parts.outbox, parts.network)
            }
        }
    }

    @After
    fun tearDown() = parts.close()

    private fun openSheet(): View {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val sheet = ShiftSheetFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "ShiftSheet")
        awaitMain { sheet.view != null }
        return sheet.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTodaysSummaryFromTallyAndShiftMirror() = runBlocking {
        parts.db.dailyTallyDao().upsert(DailyTallyEntity(count = 3, cash = 44000, qris = 10000, gross = 64000))
        parts.db.shiftDao().upsert(ShiftMirrorEntity(json = """{"id":"shift-1","openedAt":"2025-01-02T08:00:00Z"}"""))
        val view = openSheet()
        awaitMain { view.text(R.id.tvShiftStatus).isNotEmpty() }
        assertEquals("Shift aktif", view.text(R.id.tvShiftStatus))
        assertEquals("Total Bersih: 64.000", view.text(R.id.tvShiftGross))
        assertEquals("Cash: 44.000", view.text(R.id.tvShiftCash))
        assertEquals("QRIS: 10.000", view.text(R.id.tvShiftQris))
    }

    @Test
    fun closesWithCountedCashAfterFlushingTheOutboxAndShowsTheReconciliation() = runBlocking {
        parts.backend.api.openShift(ShiftOpenRequest(0L, "Ani"))
        parts.db.shiftDao().upsert(ShiftMirrorEntity(json = """{"id":"shift-1"}"""))
        parts.db.dailyTallyDao().upsert(DailyTallyEntity(count = 2, cash = 52000, qris = 0, gross = 52000))
        parts.settings.setTheme("Ani")
        parts.settings.setPaper(3)
        // Two cash sales wait in the outbox; the close sends them first.
        for ((code, total) in listOf("POS-1" to 22000L, "POS-2" to 30000L)) {
            parts.outbox.enqueue(SaleObj(code, "CASH", total, 0.0, total = total, ts = "2025-01-02T09:00:00Z"), "biz-senja")
        }
        val view = openSheet()
        view.findViewById<TextInputEditText>(R.id.etCountedCash).setText("abc")
        view.findViewById<View>(R.id.btnCloseShift).performClick()
        assertEquals("Isi kas fisik.", view.findViewById<TextInputEditText>(R.id.etCountedCash).error)

        view.findViewById<TextInputEditText>(R.id.etCountedCash).setText("50000")
        view.findViewById<View>(R.id.btnCloseShift).performClick()
        awaitMain { view.text(R.id.tvShiftStatus) == "CLOSED" }

        assertEquals("Expected: 52.000 • Counted: 50.000 • Selisih: -2.000", view.text(R.id.tvShiftRecon))
        assertEquals(false, view.findViewById<View>(R.id.btnCloseShift).isEnabled)
        assertEquals(0, parts.db.saleOutboxDao().countAll())
        assertNull(parts.db.shiftDao().get()?.json)
        assertNull(parts.db.dailyTallyDao().get())
        assertNull(parts.settings.getCashier())
        assertEquals(1, parts.settings.getOrderNo())
    }
}
