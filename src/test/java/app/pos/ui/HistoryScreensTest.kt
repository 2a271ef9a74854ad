package app.pos.ui

import android.view.View
import android.widget.TextView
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppParts
import testsupport.HostActivity
import testsupport.awaitMain

/** The Riwayat tab and the history sheet, over Room and the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    private val parts = AppParts()
    private val activity by lazy { Robolectric.buildActivity(HostActivity::class.java).setup().get() }
    private val at = System.currentTimeMillis()

    init {
        HostActivity.factory = viewModelFactory {
            initializer { SalesHistoryViewModel(parts.db.saleHistoryDao(), parts.backend.api, parts.db.shiftDao()) { parts.network.started } }
        }
        runBlocking {
            parts.db.saleHistoryDao().insert(SaleHistoryEntity(1, at - 60_000,
                """{"code":"POS-a","method":"tunai","total":54000,"cashierName":"Ani","items":[{"name":"Americano","qty":2,"price":22000},{"name":"Es Teh Manis","qty":1,"price":10000}]}"""))
            parts.db.saleHistoryDao().insert(SaleHistoryEntity(2, at, """{"code":"POS-b","method":"qris","total":32000,"cashierName":"","items":[{"name":"Matcha Latte","qty":1,"price":32000}]}"""))
        }
    }

    @After
    fun tearDown() = parts.close()

    private fun rows(list: RecyclerView): List<View> {
        awaitMain { list.childCount == 2 }
        return (0 until 2).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theTabListsTheShiftsSalesNewestFirst() {
        val tab = HistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvHistoryList)
        val (newest, older) = rows(list)
        val time = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
        assertEquals("Rp 32.000  ·  QRIS", newest.text(R.id.tvHistoryTotal))
        assertEquals("${time.format(Date(at))}  ·  1 item", newest.text(R.id.tvHistoryMeta))
        assertEquals("Rp 54.000  ·  Tunai", older.text(R.id.tvHistoryTotal))
        assertEquals("${time.format(Date(at - 60_000))}  ·  3 item  ·  Ani", older.text(R.id.tvHistoryMeta))
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.tvHistoryEmpty).visibility)
    }

    @Test
    fun theSheetVoidsASaleWithTheOwnersPinOnly() = runBlocking {
        parts.backend.api.openShift(ShiftOpenRequest(0L, "Ani"))
        parts.backend.api.uploadSales(SaleBatchRequest(listOf(SaleObj("POS-a", "CASH", 54000, 0.0, total = 54000, ts = "2025-01-02T09:00:00Z"))))
        val vm = ViewModelProvider(activity)[SalesHistoryViewModel::class.java]
        val sheet = HistorySheet.newInstance(vm)
        sheet.show(activity.supportFragmentManager, "HistorySheet")
        awaitMain { sheet.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvHistoryList)

        fun void(pin: String) {
            rows(list)[1].findViewById<View>(R.id.btnHistoryVoid).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<TextInputEditText>(R.id.etVoidReason)!!.setText("salah input")
            dialog.findViewById<TextInputEditText>(R.id.etVoidPin)!!.setText(pin)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        void("1111")
        awaitMain { ShadowToast.getTextOfLatestToast() == "PIN pemilik salah." }
        void("4321")
        awaitMain { ShadowToast.getTextOfLatestToast() == "Penjualan dibatalkan." }
        awaitMain { rows(list)[1].text(R.id.tvHistoryMeta).endsWith("Dibatalkan") }
        assertEquals(View.GONE, rows(list)[1].findViewById<View>(R.id.btnHistoryVoid).visibility)
    }
}
