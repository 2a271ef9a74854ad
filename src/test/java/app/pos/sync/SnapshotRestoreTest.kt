/*
 * Feeds PosApplication's sync component a map of stored key–value strings and checks that each
 * lands in the right store: Room tables, POS settings and the config store. Every key carries
 * AppModule's store prefix except the theme. The result counts how many outbox, overflow, history
 * and parked entries were restored.
 */
package app.pos.sync

import androidx.test.core.app.ApplicationProvider
import app.pos.ui.AppModule
import com.dorralin.pos.PosApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The snapshot restore of PosApplication's service graph (ServiceContainer.sync). */
@RunWith(RobolectricTestRunner::class)
class SnapshotRestoreTest {
    @Test
    fun restoreFillsTheStoresFromASnapshot() = runBlocking {
        val services = ApplicationProvider.getApplicationContext<PosApplication>().services
        val db = services.database
        val settings = services.settings
        val config = services.configStore
        val sync = services.sync.sync
        val p = AppModule.storePrefix
        val result = sync.restoreSnapshot(
            mapOf(
                "$p.outbox" to """[{"code":"POS-D1-7","method":"CASH","subtotal":12000,"discount":0.0,"total":12000,"ts":"2025-01-02T03:04:05Z","businessId":"biz-1"}]""",
                "$p.outbox.overflow" to """[{"code":"POS-D1-6","businessId":"biz-1"},{"method":"CASH"}]""",
                "$p.history" to """[{"order":"#02","total":5000},{"order":"#01","total":3000}]""",
                "$p.v1" to """{"saleSeq":41,"orderNo":3,"daily":{"count":2,"cash":8000,"gross":8000},"parked":[{"id":"p-1","ts":5},{"ts":6}]}""",
                "$p.token" to "session-token",
                "$p.device" to "D1",
                "$p.queue" to """[{"id":"q1"}]""",
                "$p.shift" to """{"id":"shift-1"}""",
                "pos.theme" to "dark",
            ),
        )

        // The overflow's second entry, with no code or business, is not counted, while the parked
        // entry without an id still is.
        assertEquals(listOf(1, 1, 2, 2), listOf(result.saleOutboxRestored, result.saleOverflowRestored, result.historyRestored, result.parkedRestored))
        assertEquals(listOf("POS-D1-7"), db.saleOutboxDao().selectPendingForBusiness("biz-1", 10).map { it.code })
        // The overflow sale is stored under status 1, apart from the pending outbox sale listed
        // above.
        assertEquals(1, db.saleOutboxDao().countByStatus(1))
        assertEquals(2, db.saleHistoryDao().count())
        // The raw query runs on Dispatchers.IO, off the thread that runBlocking holds.
        val parked = withContext(Dispatchers.IO) {
            db.query("SELECT id FROM ParkedOrderEntity ORDER BY id", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }
        // The id-less second parked entry gets the generated id import-parked-2, which sorts
        // before p-1.
        assertEquals(listOf("import-parked-2", "p-1"), parked)
        assertEquals(8000L, db.dailyTallyDao().get()!!.cash)
        assertEquals("""[{"id":"q1"}]""", db.queueDao().get()!!.json)
        assertEquals("""{"id":"shift-1"}""", db.shiftDao().get()!!.json)
        // Order number and sale sequence come from the v1 blob, not from separate keys.
        assertEquals(3, settings.getOrderNo())
        assertEquals(41L, settings.saleSeq())
        assertEquals("session-token", config.getToken())
        assertEquals("D1", config.readToken())
        assertEquals("dark", settings.getTheme())
    }
}
