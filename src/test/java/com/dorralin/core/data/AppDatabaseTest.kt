/*
 * Runs AppDatabase's Room DAOs against an in-memory database under Robolectric, with one database
 * per test instance, closed after each test. The tests cover the sale outbox moving rows between
 * status 0 (pending) and status 1 (overflow), and trimming sale history to its newest rows. They
 * also cover the single-row shift and tally tables, the ping queue's per-session order, and a cart
 * state saved and loaded through the cart DAO's extension functions.
 */
package com.dorralin.core.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorralin.core.cart.Amount
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.cart.Percent
import com.dorralin.core.data.dao.loadCartState
import com.dorralin.core.data.dao.saveCartState
import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.PingOutboxEntity
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Room refuses queries on the main thread by default, and Robolectric runs the test body on
     * that thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * The at argument becomes createdAt, so the loop index below sets the age order of the rows.
     */
    private fun sale(code: String, at: Long, status: Int = 0) =
        SaleOutboxEntity(code = code, status = status, businessId = "biz", createdAt = at, payloadJson = "{\"code\":\"$code\"}")

    @Test
    fun saleOutboxKeepsFirstCodeAndMovesOldestBetweenPendingAndOverflow() = runBlocking {
        val dao = db.saleOutboxDao()
        for (i in 1..5) dao.insert(sale("S$i", at = i.toLong()))
        // A second S1 with a later time and status 1 does not add a row: pending stays at 5 and
        // the total at the end is 5, so the first row saved under a code wins.
        dao.insert(sale("S1", at = 99, status = 1))
        assertEquals(5, dao.countByStatus(0))

        // Demoting 2 moves the two oldest pending rows, S1 at 1 and S2 at 2, to status 1, which
        // leaves S3 to S5 pending.
        dao.demoteOldestPending(2)
        assertEquals(listOf("S3", "S4", "S5"), dao.selectPendingForBusiness("biz", 10).map { it.code })
        assertEquals(2, dao.countByStatus(1))

        // A negative demote count and a drain of 0 both change nothing, so three rows stay
        // pending.
        dao.demoteOldestPending(-1)
        dao.drainOverflow(0)
        assertEquals(3, dao.countPending())

        // Draining 1 brings back only the oldest overflow row, S1, and the pending list is ordered
        // by createdAt, so S1 comes first.
        dao.drainOverflow(1)
        assertEquals(listOf("S1", "S3", "S4", "S5"), dao.selectPendingForBusiness("biz", 10).map { it.code })
        assertEquals(5, dao.countAll())
    }

    @Test
    fun historyTrimKeepsTheNewestRows() = runBlocking {
        val dao = db.saleHistoryDao()
        // createdAt rises with order, so order 105 is the newest row.
        for (n in 1..105) dao.insert(SaleHistoryEntity(order = n, createdAt = 1_000L + n, json = "{\"order\":$n}"))
        // Trimming 105 rows to 100 drops the five oldest, orders 1 to 5; selectAll lists newest
        // first, so the ends are 105 and 6.
        dao.trimTo(100)
        val rows = dao.selectAll()
        assertEquals(100, dao.count())
        assertEquals(105, rows.first().order)
        assertEquals(6, rows.last().order)
    }

    @Test
    fun singleRowTablesAndPingQueueReachTheColumnsTheirSqlNames() = runBlocking {
        // Both tables keep a single row under local = 1. clearJson nulls the JSON column but keeps
        // the row, while the tally's reset removes the row entirely.
        db.shiftDao().upsert(ShiftMirrorEntity(local = 1, json = "{\"id\":\"sh-1\"}"))
        assertEquals("{\"id\":\"sh-1\"}", db.shiftDao().get()?.json)
        db.shiftDao().clearJson()
        assertNull(db.shiftDao().get()!!.json)

        val tally = db.dailyTallyDao()
        tally.upsert(DailyTallyEntity(local = 1, count = 2, cash = 30_000, qris = 0, gross = 45_000))
        assertEquals(45_000L, tally.get()?.gross)
        tally.reset()
        assertNull(tally.get())

        val pings = db.pingOutboxDao()
        pings.insert(PingOutboxEntity(kind = 0, sid = "b", lat = 1.0, lng = 2.0, at = "t2", sortKey = 2))
        pings.insert(PingOutboxEntity(kind = 0, sid = "a", lat = 1.0, lng = 2.0, at = "t3", sortKey = 3))
        pings.insert(PingOutboxEntity(kind = 1, sid = "a", lat = 1.0, lng = 2.0, at = "t1", sortKey = 1))
        // Only kind 0 rows count as pending, so the kind 1 row at sortKey 1 does not put a first.
        // Sessions come in the sortKey order of their pending rows: b at 2, then a at 3.
        assertEquals(listOf("b", "a"), pings.pendingSids())
        // Draining returns the kind 1 row to pending, and a session's rows then come back by
        // sortKey: t1, then t3.
        pings.drainOverflow(5)
        assertEquals(listOf("t1", "t3"), pings.selectPendingBySid("a", 10).map { it.at })
    }

    @Test
    fun cartStateRoundTripsThroughTheCartDao() = runBlocking {
        val dao = db.cartDao()
        // An empty table loads as an empty cart with no discount and the flag false.
        assertEquals(CartState(emptyList<CartLine>(), NoDiscount.None, false), dao.loadCartState())
        val lines = listOf(CartLine("p1", "Kopi Susu", 18_000, 2, 15_000, 18_000L), CartLine("p2", "Teh", 8_000, 1, 8_000, null))
        // Each state overwrites the previous one. Both discount kinds, the optional code, the flag
        // and a line with a null last field must all survive.
        for (state in listOf(CartState(lines, Percent(0.15, "HEMAT"), true), CartState(lines, Amount(5_000.0, null), false))) {
            dao.saveCartState(state)
            assertEquals(state, dao.loadCartState())
        }
    }
}
