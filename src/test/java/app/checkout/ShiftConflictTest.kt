package app.checkout

import app.payment.PaySession
import com.dorralin.core.net.model.ShiftOpenRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** A sale while the branch's shift is already open on the server (409 on open): the app takes that shift. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class ShiftConflictTest {
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun aSaleJoinsTheShiftAlreadyOpenOnTheServer() {
        val s = PaySession()
        // Opened elsewhere (another till of the branch); this device has no shift of its own.
        val open = runBlocking { s.activity.services.apiService.openShift(ShiftOpenRequest(0L, "Budi")) }.shift!!.id
        s.sell(0)
        s.activity.checkoutWith("tunai", 30_000, s.activity.cartViewModel.totals.value, null)
        s.receipt()
        assertTrue(Screen.waitFor { StubBackend.receivedSales.size == 1 })
        val mirror = runBlocking { s.activity.services.database.shiftDao().get() }!!.json!!
        assertEquals(open, JSONObject(mirror).getString("id"))
    }
}
