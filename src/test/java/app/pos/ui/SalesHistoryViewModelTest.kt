/*
 * Tests SalesHistoryViewModel on its own over an in-memory Room database and the stub backend,
 * with connectivity as a mutable flag. Listing keeps only sales stored after the open shift's
 * openedAt, newest first, parsed from each row's JSON. Voiding reports each failure through
 * messageFlow, which a collector on the main dispatcher gathers in order.
 */
package app.pos.ui

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorralin.core.data.AppDatabase
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Backend
import testsupport.awaitMain

/** The sales-history view model over Room and the stub backend (the screens need MainActivity). */
@RunWith(RobolectricTestRunner::class)
class SalesHistoryViewModelTest {
    /**
     * runBlocking and the checks here run on the Robolectric main thread, where Room would
     * otherwise refuse queries.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val backend = Backend()
    /**
     * Read by the view model's lambda at each call, so flipping it mid-test changes connectivity.
     */
    private var online = true
    private val vm = SalesHistoryViewModel(db.saleHistoryDao(), backend.api, db.shiftDao(), { online })
    private val messages = ArrayList<String>()
    /**
     * Main.immediate starts the collector at once; the scope is cancelled before the database
     * closes.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        backend.stop()
    }

    /**
     * Each sale has item lines of quantity 2 and 1, so its itemCount is 3.
     */
    private fun sale(order: Int, at: Long, code: String, method: String, total: Long) = SaleHistoryEntity(
        order, at,
        """{"order":"#0$order","code":"$code","method":"$method","total":$total,"cashierName":"Ani",
           "items":[{"name":"Americano","qty":2,"price":22000},{"name":"Es Teh","qty":1,"price":10000}]}""",
    )

    private fun entries(): List<HistoryEntry> {
        vm.refreshHistory()
        awaitMain { vm.historyStateFlow.value.entries.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        return vm.historyStateFlow.value.entries as List<HistoryEntry>
    }

    @Test
    fun listsTheOpenShiftsSalesNewestFirst() = runBlocking {
        db.shiftDao().upsert(ShiftMirrorEntity(json = """{"id":"s1","openedAt":"2025-01-02T08:00:00Z"}"""))
        val opened = java.time.Instant.parse("2025-01-02T08:00:00Z").toEpochMilli()
        // One minute before opening: outside the open shift, so not listed.
        db.saleHistoryDao().insert(sale(9, opened - 60_000, "POS-old", "tunai", 5000))
        db.saleHistoryDao().insert(sale(1, opened + 60_000, "POS-a", "tunai", 54000))
        // An empty code is still listed; only voiding needs it.
        db.saleHistoryDao().insert(sale(2, opened + 120_000, "", "qris", 32000))

        val list = entries()
        assertEquals(listOf(2, 1), list.map { it.order })
        assertEquals(listOf("qris", "tunai"), list.map { it.method })
        assertEquals(listOf(32000L, 54000L), list.map { it.total })
        assertEquals(3, list[1].itemCount)
        assertEquals("Ani", list[1].cashier)
        assertEquals("POS-a", list[1].code)
    }

    @Test
    fun voidNeedsAServerCodeAndAConnectionAndShowsWhyItFailed() = runBlocking {
        // The owner's PIN and the server's answers: HistoryAppTest, through the Riwayat tab.
        scope.launch { vm.messageFlow.collect { messages += it } }
        db.saleHistoryDao().insert(sale(1, 1000, "POS-a", "tunai", 54000))
        db.saleHistoryDao().insert(sale(2, 2000, "", "tunai", 10000))
        // Newest first: noCode is the later, code-less sale, and entry is POS-a.
        val (noCode, entry) = entries()

        vm.voidSale(noCode, "salah", "4321")
        online = false
        vm.voidSale(entry, "salah", "4321")
        // Neither of these two failures needs a server reply.
        awaitMain { messages.size == 2 }
        // Online: the server's own reason (POS-a never reached it), then a failed connection.
        online = true
        vm.voidSale(entry, "salah", "4321")
        awaitMain { messages.size == 3 }
        // With the backend stopped, the next void cannot connect.
        backend.stop()
        vm.voidSale(entry, "salah", "4321")
        awaitMain { messages.size == 4 }
        assertEquals(listOf("Penjualan ini tidak bisa dibatalkan (tanpa kode server).", "Tidak ada koneksi. Pembatalan butuh internet.",
            "Penjualan tidak ditemukan.", "Gagal terhubung. Coba lagi."), messages)
    }
}
