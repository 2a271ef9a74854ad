/*
 * Robolectric tests of MainActivity after pairing with StubBackend, each built through one
 * controller and paired by the pairWithCode helper. They check the top bar's labels, and the
 * bottom navigation's tab fragments, which are tagged tab_ plus the menu id and survive recreate.
 * They check the sheets opened from the Lainnya rows and the top-bar buttons, and the queue badge.
 * They check the cart bar on the default layout, the cart and queue panes on a wide configuration,
 * and the routing of typed barcodes. UI changes that happen later are awaited with Screen.waitFor
 * or by idling the main Looper before asserting.
 */
package com.dorralin.pos

import android.content.res.ColorStateList
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.cart.CatalogFragment
import app.pos.shift.ShiftFragment
import app.pos.ui.AppModule
import app.pos.ui.HistoryFragment
import app.pos.ui.MoreFragment
import app.settings.PosSettings
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.net.model.CreateOrderRequest
import com.dorralin.core.net.model.OrderItemRequest
import com.dorralin.pos.v2.R
import currency.CurrencyFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp
import testsupport.pairWithCode

/** The paired main screen: top bar, tabs, Lainnya rows, top-bar buttons, queue button, cart bar, barcode scans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class MainScreenTest {
    /**
     * Kept as a field so a test can recreate the activity and read the new instance back from the
     * same controller.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    /** DPK13579 pairs with branch Depok and the pinned cashier Budi. */
    private fun paired(): MainActivity {
        // setup takes the activity through create, start and resume before pairing.
        val activity = controller.setup().get()
        activity.pairWithCode("DPK13579")
        return activity
    }

    /**
     * Waits until a fragment with this tag is attached; the sheets are found by these tag names.
     */
    private fun MainActivity.shown(tag: String) = Screen.waitFor { supportFragmentManager.findFragmentByTag(tag) != null }

    @Test
    fun theTopBarShowsOutletBranchCashierClockConnectionPendingAndLastSync() {
        val activity = paired()
        val bar = activity.binding
        // A stored sync time makes the last-sync label appear. With the backend stopped, the sale
        // enqueued below stays unsent, so the pending badge reads 1.
        activity.services.settings.writeTimestamp("2026-01-01T01:05:00Z")
        StubBackend.stop()
        runBlocking {
            activity.services.outboxEngine.enqueue(com.dorralin.core.net.model.SaleObj("POS-T2-1", "CASH", 10000, 0.0, total = 10000, ts = "2026-01-01T08:00:00Z"), "biz-senja")
        }
        // Idling the main Looper for two seconds lets posted work due within that time run before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(Screen.waitFor { bar.pendingBadge.visibility == View.VISIBLE && bar.lastSyncText.visibility == View.VISIBLE })
        assertEquals("Kopi Senja", bar.tvTopOutlet.text.toString())
        assertEquals("Depok", bar.branchText.text.toString())
        assertEquals("Budi", bar.cashierText.text.toString())
        assertEquals(View.VISIBLE, bar.separator.visibility)
        assertTrue(bar.clockText.text.matches(Regex("\\d\\d:\\d\\d")))
        // The tint is compared as an exact ColorStateList, so any change to the indicator color
        // breaks this assertion.
        assertEquals(ColorStateList.valueOf(0xFF75BF16.toInt()), bar.connectionIndicator.backgroundTintList)
        assertEquals("1", bar.pendingBadge.text.toString())
        // The label is shown in the device's time zone, so the expected hour and minute are
        // computed the same way. In a UTC+7 zone, 01:05Z shows as Sinkron 08:05.
        val local = Instant.parse("2026-01-01T01:05:00Z").atZone(ZoneId.systemDefault())
        assertEquals("Sinkron %02d:%02d".format(local.hour, local.minute), bar.lastSyncText.text.toString())
    }

    @Test
    fun theBottomNavigationSwitchesTabs() {
        val activity = paired()
        val tabs = listOf(
            R.id.nav_riwayat to HistoryFragment::class.java,
            R.id.nav_shift to ShiftFragment::class.java,
            R.id.nav_lainnya to MoreFragment::class.java,
            R.id.nav_transaksi to CatalogFragment::class.java,
        )
        // Each switch is idled first. Exactly one visible fragment tagged tab_ must remain, of the
        // expected class, and the last entry returns to the catalog tab.
        for ((id, type) in tabs) {
            activity.binding.bottomNav.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.fragments.filter { it.isVisible && it.tag?.startsWith("tab_") == true }
            assertEquals(listOf(type), shown.map { it.javaClass })
            assertEquals(id, activity.currentTabId)
        }
        // Selecting the shift tab replaces the outlet name in the top bar with the tab title.
        activity.binding.bottomNav.selectedItemId = R.id.nav_shift
        assertEquals("Shift", activity.binding.tvTopOutlet.text.toString())
    }

    @Test
    fun theChosenTabSurvivesRecreate() {
        paired().binding.bottomNav.selectedItemId = R.id.nav_riwayat
        // recreate destroys and rebuilds the activity. The new instance must restore the chosen
        // tab and show its fragment under the same tab_ tag.
        controller.recreate()
        val again = controller.get()
        assertTrue(Screen.waitFor { again.binding.bottomNav.visibility == View.VISIBLE })
        assertEquals(R.id.nav_riwayat, again.binding.bottomNav.selectedItemId)
        assertTrue(again.supportFragmentManager.findFragmentByTag("tab_${R.id.nav_riwayat}")!!.isVisible)
    }

    @Test
    fun theLainnyaRowsOpenWhatTheyName() {
        val activity = paired()
        activity.binding.bottomNav.selectedItemId = R.id.nav_lainnya
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Kopi Senja", activity.findViewById<TextView>(R.id.tvHubOutlet).text.toString())
        // The subtitle joins branch and cashier with a middle dot, U+00B7.
        assertEquals("Depok \u00b7 Budi", activity.findViewById<TextView>(R.id.tvHubSubtitle).text.toString())
        activity.findViewById<View>(R.id.rowSettings).performClick()
        assertTrue(activity.shown("SettingsSheet"))
        activity.findViewById<View>(R.id.rowPrinter).performClick()
        assertTrue(activity.shown("PrinterSheet"))
        activity.findViewById<View>(R.id.rowQueue).performClick()
        assertTrue(activity.shown("QueueSheet"))
        // Signing out asks first; only the dialog's title is checked here.
        activity.findViewById<View>(R.id.rowSignOut).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Keluar dari sesi kasir?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun theTopBarButtonsOpenTheirSheets() {
        val activity = paired()
        val bar = activity.binding
        bar.btnSettings.performClick()
        assertTrue(activity.shown("SettingsSheet"))
        bar.btnPrinter.performClick()
        assertTrue(activity.shown("PrinterSheet"))
        bar.btnShiftClose.performClick()
        assertTrue(activity.shown("ShiftSheet"))
        bar.btnQueue.performClick()
        assertTrue(activity.shown("QueueSheet"))
        // On a freshly paired screen, a tap on the cart bar opens no CartSheet.
        bar.cartBar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("CartSheet"))
    }

    @Test
    fun theQueueButtonCountsTheOpenOrders() {
        val activity = paired()
        // The order is created directly through the API, and refresh then pulls the queue so the
        // badge can count it.
        runBlocking { activity.services.apiService.createOrder(CreateOrderRequest(listOf(OrderItemRequest("k02", 1, 22000)))) }
        activity.queueViewModel.refresh()
        assertTrue(Screen.waitFor { activity.binding.tvQueueBadge.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, activity.binding.frameQueue.visibility)
        assertEquals("1", activity.binding.tvQueueBadge.text.toString())
    }

    @Test
    fun theCartBarShowsTheItemCountAndTotalOnTheCatalogTab() {
        val activity = paired()
        // The cart is replaced only after the catalog has products.
        assertTrue(Screen.waitFor { activity.catalogRepository.hasProducts })
        val lines = listOf(CartLine("k01", "Kopi Susu Senja", 24000, 2, 24000, null), CartLine("k02", "Americano", 22000, 1, 22000, null))
        activity.cartViewModel.replaceCart(CartState(lines, NoDiscount.None, false))
        assertTrue(Screen.waitFor { activity.binding.cartBar.visibility == View.VISIBLE })
        // Quantities 2 and 1 give 3 Item, so units are counted, not lines.
        assertEquals("3 Item", activity.binding.tvCartBarCount.text.toString())
        // The expected text is the view model's own total passed through CurrencyFormat, so this
        // checks formatting and binding rather than the arithmetic.
        assertEquals(CurrencyFormat.format(activity.cartViewModel.totals.value.total), activity.binding.tvCartBarTotal.text.toString())
        activity.binding.cartBar.performClick()
        assertTrue(activity.shown("CartSheet"))
        activity.binding.bottomNav.selectedItemId = R.id.nav_riwayat
        // Leaving the catalog tab hides the bar.
        assertEquals(View.GONE, activity.binding.cartBar.visibility)
    }

    /**
     * These qualifiers select the wide layout, whose binding has the nullable pane and rail views
     * used below.
     */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    fun theWideLayoutShowsTheCartAndQueuePanesInsteadOfTheCartBar() {
        val activity = paired()
        val bar = activity.binding
        assertEquals(View.GONE, bar.cartBar.visibility)
        assertEquals(View.VISIBLE, bar.cartPane!!.visibility)
        assertEquals(View.VISIBLE, bar.queuePane!!.visibility)
        activity.cartViewModel.replaceCart(CartState(listOf(CartLine("k02", "Americano", 22000, 1, 22000, null)), NoDiscount.None, false))
        // The rail list appears once the cart has a line, and the checkout button becomes enabled.
        assertTrue(Screen.waitFor { bar.rvRailCart!!.visibility == View.VISIBLE && bar.checkoutButton!!.isEnabled })
        bar.btnCartPaneBayar!!.performClick()
        assertTrue(activity.shown("CartSheet"))
        activity.binding.bottomNav.selectedItemId = R.id.nav_lainnya
        assertEquals(View.GONE, bar.cartPane!!.visibility)
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    fun theWideRailChangesCartLinesAndThePinnedQueueActsOnOrders() {
        val activity = paired()
        val bar = activity.binding
        // State lines are not typed as CartLine, hence the cast.
        fun qty() = activity.cartViewModel.state.value.lines.map { (it as CartLine).qty }
        // Waits until the list has exactly one row, then clicks the view with the given id inside
        // that row.
        fun tap(list: androidx.recyclerview.widget.RecyclerView, id: Int) {
            assertTrue(Screen.waitFor { list.childCount == 1 })
            list.getChildAt(0).findViewById<View>(id).performClick()
        }
        activity.cartViewModel.replaceCart(CartState(listOf(CartLine("k02", "Americano", 22000, 1, 22000, null)), NoDiscount.None, false))
        tap(bar.rvRailCart!!, R.id.btnPlus)
        assertTrue(Screen.waitFor { qty() == listOf(2) })
        tap(bar.rvRailCart!!, R.id.btnMinus)
        assertTrue(Screen.waitFor { qty() == listOf(1) })
        // Minus at quantity 1 removes the line and shows the empty-cart view.
        tap(bar.rvRailCart!!, R.id.btnMinus)
        assertTrue(Screen.waitFor { qty().isEmpty() && bar.emptyCartView!!.visibility == View.VISIBLE })

        // The rail's queue button swaps the cart panel for the pinned queue.
        bar.railToggle!!.check(R.id.btnRailQueue)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(bar.railCartPanel!!.visibility, bar.railQueuePanel!!.visibility))
        runBlocking { activity.services.apiService.createOrder(CreateOrderRequest(listOf(OrderItemRequest("k02", 1, 22000)))) }
        activity.queueViewModel.refresh()
        assertTrue(Screen.waitFor { bar.rvQueuePinned!!.childCount == 1 })
        assertEquals("Antrian (1)", bar.queueTitle!!.text.toString())
        // Tapping Preparing moves the only queued order to status PREPARING.
        tap(bar.rvQueuePinned!!, R.id.btnPreparing)
        assertTrue(Screen.waitFor { (activity.queueViewModel.uiState.value.orders.singleOrNull() as? com.dorralin.core.net.model.QueueOrder)?.status == "PREPARING" })
        // Recall loads the order back into the cart as one line at quantity 1 and shows a toast
        // naming the queue number.
        tap(bar.rvQueuePinned!!, R.id.btnRecall)
        assertTrue(Screen.waitFor { qty() == listOf(1) })
        assertEquals("Antrian A001 dibuka untuk pembayaran.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBarcodeTypedOnTheCatalogTabGoesToTheScanner() {
        val activity = paired()
        // Scans before the catalog has loaded end in the not-found toast.
        assertTrue(Screen.waitFor { activity.catalogRepository.hasProducts })
        // The catalog fragment is found by its tab tag so its scan detector can be inspected after
        // the keys are typed.
        val catalog = activity.supportFragmentManager.findFragmentByTag("tab_${R.id.nav_transaksi}") as CatalogFragment
        // Clearing focus from the search field keeps the typed keys out of it, so they reach the
        // activity's dispatch.
        catalog.searchInput?.clearFocus()
        fun type(code: String): Boolean {
            // Each character is sent as a KEYCODE_ key-down event that must be consumed. The Enter
            // key-down ends the scan, and its result is returned.
            for (c in code) assertTrue(activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_$c"), 0)))
            return activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        }
        // A scan of at least the detector's length is delivered (and consumed) and adds its product; a short one
        // falls through to normal dispatch and adds nothing.
        assertTrue(type("8991001000011"))
        assertTrue(Screen.waitFor { activity.cartViewModel.state.value.lines.size == 1 })
        type("12")
        assertEquals(1, activity.cartViewModel.state.value.lines.size)
        // The detector's buffer is empty after Enter, even after a code too short to count as a
        // scan.
        assertEquals(0, catalog.scanDetector.buffer.length)
    }
}
