/*
 * Tests the sale outbox as the app wires it: sales are enqueued while offline, flushed when the
 * network callback reports the network, and retried by WorkManager while the stub backend reports
 * busy. setUp installs a synchronous test WorkManager whose clock is System time plus clockAhead,
 * pairs the device with a stub pairing code and counts pulls through sync.onPull. The await helper
 * idles the main looper between polls, so work posted there can finish. The last test fills the
 * outbox to 5,000 pending rows to check where one more sale goes.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.pos.ui.AppModule
import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalePayment
import com.dorralin.core.net.model.ShiftCloseRequest
import com.dorralin.core.net.model.ShiftOpenRequest
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.pos.PosApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.start.StubbedApp

/** The sale outbox, its network monitor and the background flush, as PosApplication wires them, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class OutboxSyncTest {
    private val app = ApplicationProvider.getApplicationContext<PosApplication>()
    private val services = app.services
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val api = services.apiService
    private val outbox = services.outboxEngine
    private val db = services.database
    private var pulls = 0
    /**
     * Read by WorkManager's clock from its own threads, hence volatile. Moving it ahead lets a
     * retry's backoff pass without real waiting.
     */
    @Volatile private var clockAhead = 0L

    @Before
    fun setUp() {
        // SynchronousExecutor runs each work item inline when its constraints are met through the
        // test driver.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setClock { System.currentTimeMillis() + clockAhead }.build(),
        )
        // Paired as the sign-in stores it: the session and the business.
        runBlocking { services.configStore.write(api.authToken(TokenRequest(StubBackend.pairingCodes.first())).sessionToken!!) }
        services.settings.setBusinessId("biz-senja")
        // Each pull the sync layer runs bumps this counter, which the online test waits on.
        services.sync.onPull = { pulls++ }
    }

    @After
    fun tearDown() = StubBackend.stop()

    private fun sale(code: String, cash: Long) = SaleObj(
        code = code, method = "CASH", subtotal = cash, discount = 0.0, total = cash, ts = "2025-01-02T03:04:05Z",
        payments = listOf(SalePayment("CASH", cash)), businessId = "biz-senja",
    )

    /**
     * Polls for up to 10 seconds and returns the first non-null value. Callers use takeIf to turn
     * "not yet" into null.
     */
    private fun <T : Any> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun salesMadeOfflineStayPendingAndReachTheServerOnceOnline() = runBlocking {
        api.openShift(ShiftOpenRequest(openingCash = 100_000, cashier = "Ani"))
        val network = cm.activeNetworkInfo
        // A null active network makes the monitor report offline, so the two enqueued sales stay
        // pending.
        shadowOf(cm).setActiveNetworkInfo(null)
        outbox.enqueue(sale("POS-D1-1", 24_000), "biz-senja")
        outbox.enqueue(sale("POS-D1-2", 10_000), "biz-senja")
        assertFalse(services.networkMonitor.isOnline)
        assertEquals(2, db.saleOutboxDao().countPending())

        // The network comes back: the monitor flushes and pulls.
        shadowOf(cm).setActiveNetworkInfo(network)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        assertTrue(services.networkMonitor.isOnline)
        // Waits on the outbox itself: SyncBus is app-wide, and other tests' leftover work may post to it.
        await { runBlocking { db.saleOutboxDao().countAll() }.takeIf { it == 0 } }
        assertEquals(0, db.saleOutboxDao().countAll())
        // Exactly one pull follows the reconnection.
        await { pulls.takeIf { it == 1 } }
        assertNotNull(services.settings.readString("${AppModule.storePrefix}.lastSyncAt"))
        // The server counted both cash sales into the open shift.
        assertEquals(134_000L, api.closeShift(ShiftCloseRequest(134_000)).reconciliation!!.expectedCash)
    }

    @Test
    fun backgroundWorkerFlushesAndRetriesWhileTheServerFails() = runBlocking {
        // While busy is set, the stub backend fails uploads, so the first worker run ends in a
        // retry.
        StubBackend.busy = true
        outbox.enqueue(sale("POS-D1-3", 20_000), "biz-senja")
        val wm = WorkManager.getInstance(app)
        // The enqueue schedules unique work under FLUSH_WORK; the test waits until it appears.
        val work = await { wm.getWorkInfosForUniqueWork(NetworkMonitor.FLUSH_WORK).get().firstOrNull() }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(work.id)
        // One attempt has run, and the work is back in ENQUEUED waiting for its backoff, with the
        // sale still pending.
        await { wm.getWorkInfoById(work.id).get()!!.takeIf { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
        assertEquals(1, db.saleOutboxDao().countPending())

        // Past the 10 s backoff the retry runs.
        StubBackend.busy = false
        // 11 seconds is just past the 10-second backoff, so the next constraint signal runs the
        // retry.
        clockAhead = 11_000
        driver.setAllConstraintsMet(work.id)
        assertEquals(WorkInfo.State.SUCCEEDED, await { wm.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })
        assertEquals(0, db.saleOutboxDao().countAll())
    }

    @Test
    fun pendingSalesAreCappedAt5000AndTheOverflowDrainsBack() = runBlocking {
        val dao = db.saleOutboxDao()
        // Fills the outbox to the 5,000 cap with status-0 rows old-1 to old-5000 inside one
        // transaction.
        db.withTransaction {
            for (i in 1..5000) {
                dao.insert(SaleOutboxEntity("old-$i", 0, "biz-senja", i.toLong(), outbox.adapter.toJson(sale("old-$i", 1_000))))
            }
        }
        // One more sale over the cap: the status-0 count stays 5,000 and only the oldest row,
        // old-1, is moved to overflow.
        outbox.enqueue(sale("POS-D1-4", 1_000), "biz-senja")
        assertEquals(5000, dao.countByStatus(0))
        assertEquals(listOf("old-1"), dao.selectOldestOverflowCodes(10))

        // Room frees up (here: rows gone as after an upload); the next flush drains the overflow first.
        dao.deleteByCodes((2..11).map { "old-$it" })
        StubBackend.busy = true
        // The busy server makes the upload part of flush fail. runCatching absorbs that, so the
        // counts below show only the drain.
        runCatching { outbox.flush() }
        assertEquals(0, dao.countByStatus(1))
        // old-1 comes back from overflow: 4,990 + 1 = 4,991, with no row left at status 1.
        assertEquals(4991, dao.countByStatus(0))
    }
}
