/*
 * Starts the stubbed app on the payment screen and stores a shift mirror that the server no longer
 * has open. It then fires every registered network callback's onAvailable, as a returning network
 * would. The pull this triggers must delete the local shift, show the "already closed" toast and
 * leave the order number at 1.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import app.payment.PaySession
import com.dorralin.core.data.entity.ShiftMirrorEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** The network coming back runs the main screen's pull (ServicesFactory's SyncScheduler into the activity's listener). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class NetworkRegainTest {
    @After
    fun stop() = StubBackend.stop()

    @Test
    fun aShiftClosedOnTheServerWhileOfflineIsClosedHereWhenTheNetworkReturns() {
        val s = PaySession()
        val db = s.activity.services.database
        // The condition never holds, so this only lets the screen's start-up work run out its wait
        // before the shift is planted.
        Screen.waitFor(500) { false }
        // A shift this device still holds; the server has none open (closed elsewhere meanwhile).
        runBlocking { db.shiftDao().upsert(ShiftMirrorEntity(json = """{"id":"shift-old"}""")) }
        val cm = s.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Calls each registered network callback directly, since the shadow ConnectivityManager
        // does not fire them itself.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        assertTrue(Screen.waitFor { runBlocking { db.shiftDao().get()?.json } == null })
        assertTrue(Screen.waitFor { ShadowToast.getTextOfLatestToast() == "Shift sebelumnya sudah ditutup." })
        // After the stale shift is closed, the order number reads 1.
        assertEquals(1, s.activity.services.settings.getOrderNo())
    }
}
