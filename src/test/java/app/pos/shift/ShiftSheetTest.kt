/*
 * Shows the shift sheet in a bare host activity whose view model is a ShiftViewModel over the
 * AppParts stores and stub backend. Room is seeded with a daily tally and an open-shift mirror,
 * and the test checks the summary lines the sheet renders from them.
 */
package app.pos.shift

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.pos.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
        // Set in init, before any HostActivity is built, so the activity's factory creates the
        // view model over this test's parts.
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
        // Gross (64,000) differs from cash plus QRIS (54,000), so the total line is shown to come
        // from the gross field itself.
        parts.db.dailyTallyDao().upsert(DailyTallyEntity(count = 3, cash = 44000, qris = 10000, gross = 64000))
        parts.db.shiftDao().upsert(ShiftMirrorEntity(json = """{"id":"shift-1","openedAt":"2025-01-02T08:00:00Z"}"""))
        val view = openSheet()
        // The view model loads asynchronously; an empty status means nothing has rendered yet.
        awaitMain { view.text(R.id.tvShiftStatus).isNotEmpty() }
        assertEquals("Shift aktif", view.text(R.id.tvShiftStatus))
        assertEquals("Total Bersih: 64.000", view.text(R.id.tvShiftGross))
        assertEquals("Cash: 44.000", view.text(R.id.tvShiftCash))
        assertEquals("QRIS: 10.000", view.text(R.id.tvShiftQris))
    }
}
