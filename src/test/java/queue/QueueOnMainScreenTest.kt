package queue

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaySession
import app.pos.ui.ParkedOrder
import com.dorralin.pos.v2.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** The queue in the real app against the stub: an order made from the cart goes through its statuses, is paid and leaves the queue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class QueueOnMainScreenTest {
    @After
    fun stop() = StubBackend.stop()

    private fun PaySession.sheet(): QueueSheetFragment {
        activity.binding.btnQueue.performClick()
        assertTrue(Screen.waitFor { (activity.supportFragmentManager.findFragmentByTag("QueueSheet") as? QueueSheetFragment)?.view != null })
        return activity.supportFragmentManager.findFragmentByTag("QueueSheet") as QueueSheetFragment
    }

    private fun QueueSheetFragment.row(status: String): View {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvQueueOrders)
        assertTrue(status, Screen.waitFor { rv.childCount == 1 && rv.getChildAt(0).text(R.id.tvQueueStatus) == status })
        return rv.getChildAt(0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun anOrderFromTheCartIsPreparedRecalledPaidAndLeavesTheQueueAndTheParkedCartComesBack() {
        val s = PaySession()
        val a = s.activity
        s.sell(2, 3)
        val cart = a.cartState.value
        var sheet = s.sheet()
        sheet.requireView().findViewById<View>(R.id.btnMakeQueue).performClick()
        assertTrue(Screen.waitFor { !sheet.isAdded })
        assertEquals("Antrian A001 dibuat", ShadowToast.getTextOfLatestToast())

        sheet = s.sheet()
        var row = sheet.row("NEW")
        assertEquals(listOf("A001", "Rp 62.000"), listOf(row.text(R.id.tvQueueCode), row.text(R.id.tvQueueTotal)))
        assertEquals(listOf(true, false, true, true), row.shown(R.id.btnPreparing, R.id.btnReady, R.id.btnCanceled, R.id.btnRecall))
        row.findViewById<View>(R.id.btnPreparing).performClick()
        row = sheet.row("PREPARING")
        assertEquals(listOf(false, true), row.shown(R.id.btnPreparing, R.id.btnReady))
        row.findViewById<View>(R.id.btnReady).performClick()
        row = sheet.row("READY")
        assertEquals(listOf(false, false, true, true), row.shown(R.id.btnPreparing, R.id.btnReady, R.id.btnCanceled, R.id.btnRecall))

        // The sale under way (the order's items and one more): recalling parks it and puts the order's items in the cart.
        s.sell(0)
        val underWay = a.cartState.value.lines.map { it.name }
        row.findViewById<View>(R.id.btnRecall).performClick()
        assertTrue(Screen.waitFor { !sheet.isAdded && a.cartState.value.lines.size == 2 })
        assertEquals("Antrian A001 dibuka untuk pembayaran.", ShadowToast.getTextOfLatestToast())
        assertEquals(cart.lines.map { it.name to it.qty }, a.cartState.value.lines.map { it.name to it.qty })
        assertEquals(1, a.parkedOrders.state.value.badgeCount)

        s.payExactCash()
        s.receipt()
        // Paid: the server closed the order, so the queue's refresh leaves it out.
        assertTrue(Screen.waitFor { !a.queueViewModel.uiState.value.isLoading })
        assertEquals(emptyList<Any>(), a.queueViewModel.uiState.value.orders)
        assertEquals(listOf("A001"), runBlocking { a.services.apiService.getOrders("DONE") }.orders.map { it.code })

        // The parked sale comes back as the cart.
        val parked = a.parkedOrders.state.value.parks.single() as ParkedOrder
        a.lifecycleScope.launch { a.parkedOrders.restore(parked) }
        assertTrue(Screen.waitFor { a.cartViewModel.state.value.lines.size == 3 })
        assertEquals(underWay, a.cartState.value.lines.map { it.name })
        assertEquals(0, a.parkedOrders.state.value.badgeCount)
    }
}
