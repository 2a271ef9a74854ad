/*
 * Runs the main screen's queue against the stub backend. The first test sells into the cart and
 * makes order A001 from it in the queue sheet. It moves the order from NEW to PREPARING to READY
 * with the row buttons. Recalling it parks the sale under way and loads the order's lines. Paying
 * in cash takes the order out of the active queue and lists it as DONE on the server, and a second
 * MainActivity then restores the parked sale from Lainnya. The second test restores a parked sale
 * over a recalled order and pays that instead, so the order stays open. The helpers reopen the
 * sheet and wait for a row, because each click reaches the server before the row changes.
 */
package queue

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaySession
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import currency.CurrencyFormat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/**
 * The queue in the real app against the stub: an order made from the cart goes through its statuses, is paid and leaves the queue;
 * the cart its recall parked comes back from Lainnya.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class QueueOnMainScreenTest {
    /**
     * Shuts down the stub's HTTP server after each test, so no server is left listening for the
     * next one.
     */
    @After
    fun stop() = StubBackend.stop()

    /**
     * Each call clicks the queue button and opens a fresh sheet. The wait makes sure the fragment
     * tagged "QueueSheet" has a view before its rows are read, and the test fails if the wait
     * comes back false.
     */
    private fun PaySession.sheet(): QueueSheetFragment {
        activity.binding.btnQueue.performClick()
        assertTrue(Screen.waitFor { (activity.supportFragmentManager.findFragmentByTag("QueueSheet") as? QueueSheetFragment)?.view != null })
        return activity.supportFragmentManager.findFragmentByTag("QueueSheet") as QueueSheetFragment
    }

    /**
     * Waits until the list holds exactly one row showing status. The status doubles as the
     * assertion message, so a timeout names the status that never came. Each button click goes to
     * the backend first, so reading right after a click would still see the old row.
     */
    private fun QueueSheetFragment.row(status: String): View {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvQueueOrders)
        assertTrue(status, Screen.waitFor { rv.childCount == 1 && rv.getChildAt(0).text(R.id.tvQueueStatus) == status })
        return rv.getChildAt(0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Gives one Boolean per id, in the order given, so the assertions compare button visibility by
     * position.
     */
    private fun View.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun anOrderFromTheCartIsPreparedRecalledPaidAndLeavesTheQueueAndTheParkedCartComesBackFromLainnya() {
        val s = PaySession()
        val a = s.activity
        s.sell(2, 3)
        // Keeps the cart as it stood when the order was made, to compare with what the recall
        // loads back.
        val cart = a.cartState.value
        var sheet = s.sheet()
        // Making the order dismisses the sheet. The toast names A001 because the stub numbers each
        // branch's orders from 1 as "A%03d".
        sheet.requireView().findViewById<View>(R.id.btnMakeQueue).performClick()
        assertTrue(Screen.waitFor { !sheet.isAdded })
        assertEquals("Antrian A001 dibuat", ShadowToast.getTextOfLatestToast())

        sheet = s.sheet()
        var row = sheet.row("NEW")
        // The total is the stub's sum of unit price × quantity over the order's lines.
        assertEquals(listOf("A001", "Rp 62.000"), listOf(row.text(R.id.tvQueueCode), row.text(R.id.tvQueueTotal)))
        // In NEW, the Ready button is hidden while Preparing, Cancel and Recall show.
        assertEquals(listOf(true, false, true, true), row.shown(R.id.btnPreparing, R.id.btnReady, R.id.btnCanceled, R.id.btnRecall))
        row.findViewById<View>(R.id.btnPreparing).performClick()
        row = sheet.row("PREPARING")
        assertEquals(listOf(false, true), row.shown(R.id.btnPreparing, R.id.btnReady))
        row.findViewById<View>(R.id.btnReady).performClick()
        row = sheet.row("READY")
        // In READY, neither forward step shows, but Cancel and Recall stay. The stub still accepts
        // CANCELED from NEW, PREPARING or READY.
        assertEquals(listOf(false, false, true, true), row.shown(R.id.btnPreparing, R.id.btnReady, R.id.btnCanceled, R.id.btnRecall))

        // The sale under way (the order's items and one more): recalling parks it and puts the order's items in the cart.
        s.sell(0)
        // Snapshots the sale under way (names and total), which the recall parks and which is
        // restored later in a second activity.
        val underWay = a.cartState.value.lines.map { it.name }
        val underWayTotal = s.total
        row.findViewById<View>(R.id.btnRecall).performClick()
        // Recall closes the sheet and replaces the cart with the order's two lines.
        assertTrue(Screen.waitFor { !sheet.isAdded && a.cartState.value.lines.size == 2 })
        assertEquals("Antrian A001 dibuka untuk pembayaran.", ShadowToast.getTextOfLatestToast())
        // Only names and quantities are compared with the cart kept when the order was made.
        assertEquals(cart.lines.map { it.name to it.qty }, a.cartState.value.lines.map { it.name to it.qty })
        // The badge counts the one sale that the recall parked.
        assertEquals(1, a.parkedOrders.state.value.badgeCount)

        s.payExactCash()
        s.receipt()
        // Paid: the server closed the order, so the queue's refresh leaves it out.
        assertTrue(Screen.waitFor { !a.queueViewModel.uiState.value.isLoading })
        assertEquals(emptyList<Any>(), a.queueViewModel.uiState.value.orders)
        // Asks the stub directly. Any status other than "active" filters its orders by that exact
        // status.
        assertEquals(listOf("A001"), runBlocking { a.services.apiService.getOrders("DONE") }.orders.map { it.code })

        // The parked sale shows in Lainnya, still after a restart, where a tap in its list brings it back as the cart.
        assertEquals("Pesanan ditahan (1)", a.parkedRow().text.toString())
        // A second MainActivity in the same process. Its parked row must show the parked sale
        // without the first activity's in-memory state.
        val b = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Screen.waitFor { b.binding.bottomNav.visibility == View.VISIBLE })
        val parked = b.parkedRow()
        assertTrue(Screen.waitFor { parked.text.toString() == "Pesanan ditahan (1)" })
        parked.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The parked entry shows the three items of the sale under way and its total formatted by
        // CurrencyFormat.
        assertTrue(list.adapter.getItem(0).toString().contains("3 item · ${CurrencyFormat.format(underWayTotal)}"))
        list.performItemClick(null, 0, 0)
        // Restoring empties the parked list and gives the new activity's cart the total that was
        // parked.
        assertTrue(Screen.waitFor { parked.text.toString() == "Pesanan ditahan (0)" && b.cartViewModel.totals.value.total == underWayTotal })
        assertEquals(underWay, b.cartViewModel.state.value.lines.map { it.name })
    }

    @Test
    fun aRecalledOrderParkedByARestoreStaysQueuedWhenTheRestoredCartIsPaid() {
        // Here the order is recalled while still NEW. The parked sale is restored over it, which
        // parks the order's cart in its place.
        val s = PaySession()
        val a = s.activity
        s.sell(2)
        s.sheet().requireView().findViewById<View>(R.id.btnMakeQueue).performClick()
        // Adds one line to the cart that still holds the order's line, so the recall parks a
        // two-line sale.
        s.sell(0)
        s.sheet().row("NEW").findViewById<View>(R.id.btnRecall).performClick()
        // orderCode becomes A001 once the recall has loaded the order into the cart.
        assertTrue(Screen.waitFor { a.orderCode == "A001" })
        // The queue order's cart is parked for the one parked before it, which is then paid.
        a.parkedRow().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Two lines means the restored two-line sale is back in the cart, not the order's single
        // line.
        assertTrue(Screen.waitFor { a.cartState.value.lines.size == 2 })
        s.payExactCash()
        s.receipt()
        // Nothing is DONE, because the cart that was paid was not the recalled order.
        assertEquals(emptyList<Any>(), runBlocking { a.services.apiService.getOrders("DONE") }.orders)
        // The one parked entry left is the order's cart.
        assertEquals("Pesanan ditahan (1)", a.parkedRow().text.toString())
    }

    /**
     * Selects the Lainnya tab on every call, so rowParked is laid out before it is looked up and
     * clicked.
     */
    private fun MainActivity.parkedRow(): TextView {
        binding.bottomNav.selectedItemId = R.id.nav_lainnya
        return findViewById(R.id.rowParked)
    }
}
