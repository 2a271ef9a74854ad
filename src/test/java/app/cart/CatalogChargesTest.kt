/*
 * Runs the full MainActivity under StubbedApp through PaySession, which is given a pairing code
 * for StubBackend. One test recreates the screen before a cash sale. It checks that the receipt,
 * the cashier sheet and the settings sheet still reflect the catalog. The other restarts with a
 * saved cart but an empty catalog cache, and checks that the cart bar total changes once the
 * network returns.
 */
package app.cart

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.payment.PaySession
import com.dorralin.core.data.dao.loadCartState
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp
import testsupport.settingsSheet

/** The catalog's charges and cashiers reach the main screen after it is recreated, and the cart bar after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class CatalogChargesTest {
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun aSaleAfterTheScreenIsRecreatedCarriesTheCatalogsChargesAndAsksForTheCashier() {
        val s = PaySession(code = "KMG24681")
        // Recreating before any sale checks that the new activity instance still gets the
        // catalog's charges and cashiers.
        s.controller.recreate()
        with(s) { activity.findViewById<RecyclerView>(R.id.rvProducts).tapRow(0) }
        s.payExactCash()
        // Paying asks for a cashier before the receipt is shown.
        assertTrue(Screen.waitFor { s.activity.supportFragmentManager.findFragmentByTag("CashierSheet") != null })
        with(s) { s.activity.supportFragmentManager.findFragmentByTag("CashierSheet")!!.requireView().findViewById<RecyclerView>(R.id.rvCashiers).tapRow(0) }
        val receipt = s.receipt().binding!!
        assertEquals("Rp 27.972", receipt.tvTotalValue.text.toString())
        // A visible service row shows the charges reached the sale after recreation.
        assertEquals(View.VISIBLE, receipt.rowService.visibility)
        val settings = s.activity.settingsSheet()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.rowCashier).visibility)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.groupQris).visibility)
    }

    @Test
    fun aCartRestoredBeforeTheChargesAreKnownShowsThemOnTheBarOnceLoaded() {
        val s = PaySession(code = "KMG24681")
        s.sell(0, 1)
        val db = s.activity.services.database
        // The cart is saved asynchronously, so the test waits until both lines are in the database
        // before restarting.
        assertTrue(Screen.waitFor { runBlocking { db.cartDao().loadCartState().lines.size == 2 } })
        // The next start finds the cart but no cached catalog: its charges come with the next pull.
        runBlocking { db.catalogDao().clear() }
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no charges known yet, the bar shows the bare subtotal of the two products.
        assertTrue(Screen.waitFor { restarted.binding.tvCartBarTotal.text == "Rp 46.000" })
        val cm = restarted.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Simulates connectivity returning by calling onAvailable on every registered network
        // callback, which is expected to start a catalog pull.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        // Once the catalog arrives, its charges raise the bar total.
        assertTrue(Screen.waitFor { restarted.binding.tvCartBarTotal.text == "Rp 53.613" })
    }
}
