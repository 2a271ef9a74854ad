/*
 * Builds a host activity whose factory makes a SalesHistoryViewModel over Room, the stub backend
 * and a connectivity check read from AppParts, with one stored 54,000 sale, POS-a. The sheet is
 * opened with that view model passed in and voids the sale with the owner's PIN. It must then
 * dismiss itself when the activity is recreated and the sheet comes back without one.
 */
package app.pos.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.net.model.SaleBatchRequest
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.ShiftOpenRequest
import com.dorralin.pos.v2.R
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppParts
import testsupport.HostActivity
import testsupport.awaitMain

/** The history sheet (opened with a view model, as from settings) over Room and the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    private val parts = AppParts()
    /**
     * Lazy, so the activity is built only when first used, after init has set the factory and
     * stored the sale.
     */
    private val controller by lazy { Robolectric.buildActivity(HostActivity::class.java).setup() }
    private val activity by lazy { controller.get() }

    init {
        HostActivity.factory = viewModelFactory {
            // The connectivity lambda reads parts.network.started on each call.
            initializer { SalesHistoryViewModel(parts.db.saleHistoryDao(), parts.backend.api, parts.db.shiftDao()) { parts.network.started } }
        }
        // Stored in init so the row exists before any screen loads it.
        runBlocking { parts.db.saleHistoryDao().insert(SaleHistoryEntity(1, 1000, """{"code":"POS-a","method":"tunai","total":54000,"items":[]}""")) }
    }

    @After
    fun tearDown() = parts.close()

    private fun row(list: RecyclerView): View {
        awaitMain { list.childCount == 1 }
        return list.getChildAt(0)
    }

    @Test
    fun theSheetVoidsASaleAndClosesWhenItsActivityIsRecreated() = runBlocking {
        // Uploading POS-a into an open stub shift lets the server find it; otherwise the void is
        // answered with not found.
        parts.backend.api.openShift(ShiftOpenRequest(0L, "Ani"))
        parts.backend.api.uploadSales(SaleBatchRequest(listOf(SaleObj("POS-a", "CASH", 54000, 0.0, total = 54000, ts = "2025-01-02T09:00:00Z"))))
        // Resolved through the activity's provider, so HostActivity's factory creates it.
        val vm = ViewModelProvider(activity)[SalesHistoryViewModel::class.java]
        val sheet = HistorySheet.newInstance(vm)
        sheet.show(activity.supportFragmentManager, "HistorySheet")
        awaitMain { sheet.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvHistoryList)

        // The wrong PIN is refused as on the Riwayat tab (HistoryAppTest); the sheet hands the right one on.
        row(list).findViewById<View>(R.id.btnHistoryVoid).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.etVoidReason)!!.setText("salah input")
        dialog.findViewById<TextInputEditText>(R.id.etVoidPin)!!.setText("4321")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Penjualan dibatalkan." }
        // The void button hides once the row shows the sale as voided.
        awaitMain { row(list).findViewById<View>(R.id.btnHistoryVoid).visibility == View.GONE }

        // Recreated (a night-mode change), the activity gets the sheet back without its view model: it closes.
        controller.recreate()
        // controller.get() is the recreated activity; the sheet's removal is awaited there.
        awaitMain { controller.get().supportFragmentManager.findFragmentByTag("HistorySheet") == null }
    }
}
