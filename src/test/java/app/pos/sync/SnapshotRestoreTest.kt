package app.pos.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pos.ui.AppModule
import app.settings.ConfigStore
import app.settings.PosSettings
import com.dorralin.core.data.AppDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnapshotRestoreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun restoreFillsTheStoresFromASnapshot() = runBlocking {
        val settings = PosSettings(app, AppModule.storePrefix)
        val config = ConfigStore(app, AppModule.storePrefix)
        val sync = SyncOrchestrator(
            storePrefix = AppModule.storePrefix,
            moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
            configStore = config,
            settings = settings,
            saleOutboxDao = db.saleOutboxDao(),
            pingOutboxDao = db.pingOutboxDao(),
            sessionEventDao = db.sessionEventDao(),
            saleHistoryDao = db.saleHistoryDao(),
            parkedOrderDao = db.parkedOrderDao(),
            catalogDao = db.catalogDao(),
            cartCheckpointDao = db.cartCheckpointDao(),
            shiftDao = db.shiftDao(),
            vendorSessionDao = db.vendorSessionDao(),
            tallyDao = db.dailyTallyDao(),
        )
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

        assertEquals(listOf(1, 1, 2, 2), listOf(result.saleOutboxRestored, result.saleOverflowRestored, result.historyRestored, result.parkedRestored))
        assertEquals(listOf("POS-D1-7"), db.saleOutboxDao().selectPendingForBusiness("biz-1", 10).map { it.code })
        assertEquals(1, db.saleOutboxDao().countByStatus(1))
        assertEquals(2, db.saleHistoryDao().count())
        db.query("SELECT id FROM ParkedOrderEntity ORDER BY id", null).use { c ->
            assertEquals(listOf("import-parked-2", "p-1"), List(c.count) { c.moveToNext(); c.getString(0) })
        }
        assertEquals(8000L, db.dailyTallyDao().get()!!.cash)
        assertEquals("""[{"id":"q1"}]""", db.queueDao().get()!!.json)
        assertEquals("""{"id":"shift-1"}""", db.shiftDao().get()!!.json)
        assertEquals(3, settings.getOrderNo())
        assertEquals(41L, settings.saleSeq())
        assertEquals("session-token", config.getToken())
        assertEquals("D1", config.readToken())
        assertEquals("dark", settings.getTheme())
    }
}
