/*
 * Calls the host's checkoutWith directly, skipping the payment sheet, and then inspects what a
 * finished sale leaves behind: the next order number in settings, the sale history rows, the daily
 * tally and the stub backend's received sales, events and payments. The checkout helper sells the
 * first catalog product, waits for the receipt and dismisses it, so successive sales in one test
 * each find their own receipt sheet.
 */
package app.payment

import app.pos.ui.AppModule
import app.receipt.ReceiptSheet
import com.dorralin.core.data.entity.SaleHistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import checkout.FailedEvent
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

/** Finishing a sale through the host (checkoutWith): order numbers, history, daily tally, the outbox and the server calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class CheckoutRulesTest {
    @After
    fun stop() = StubBackend.stop()

    /**
     * Waiting for the ReceiptSheet tag to disappear matters: otherwise the next call's receipt()
     * could return the previous sale's sheet.
     */
    private fun PaySession.checkout(method: String, paid: Long, ref: String? = null): ReceiptSheet {
        sell(0)
        activity.checkoutWith(method, paid, activity.cartViewModel.totals.value, ref)
        val sheet = receipt()
        sheet.dismiss()
        Screen.waitFor { activity.supportFragmentManager.findFragmentByTag("ReceiptSheet") == null }
        return sheet
    }

    private fun PaySession.history() = runBlocking { activity.services.database.saleHistoryDao().selectAll() }

    @Test
    fun eachSaleTakesTheNextDailyNumberAndAddsToTheTallyOfItsMethod() {
        val s = PaySession()
        assertEquals("#01", s.checkout("tunai", 30_000).receipt.order)
        assertEquals("#02", s.checkout("qris", 27_972, "qr-9").receipt.order)
        assertEquals("#03", s.checkout("transfer", 27_972).receipt.order)
        assertEquals(4, s.activity.services.settings.getOrderNo())
        // The tally counts the bill, not the cash tendered: 30,000 paid still adds 27,972 to cash;
        // transfer adds only to gross, so gross is 3 × 27,972 = 83,916.
        val tally = runBlocking { s.activity.services.database.dailyTallyDao().get() }!!
        assertEquals("3 sales, cash 27972, qris 27972, gross 83916", "${tally.count} sales, cash ${tally.cash}, qris ${tally.qris}, gross ${tally.gross}")
        val paid = s.history().map { JSONObject(it.json) }.associate { it.getString("method") to (it.getLong("paid") to it.getLong("change")) }
        // Change is paid minus total, 30,000 − 27,972 = 2,028; the non-cash sales record the total
        // as paid and no change.
        assertEquals(mapOf("tunai" to (30_000L to 2_028L), "qris" to (27_972L to 0L), "transfer" to (27_972L to 0L)), paid)

        // Each sale reaches the server under this device's code and its next sequence, with its event;
        // the QRIS payment id goes with the payment.
        assertTrue(Screen.waitFor { StubBackend.receivedSales.size == 3 && StubBackend.loggedEvents.size == 3 })
        val codes = StubBackend.receivedSales.keys.toList()
        // Strips the prefix and the trailing dash and sequence to get the device part, so prefix
        // plus X-2 gives X.
        val device = codes.first().removePrefix(AppModule.orderCodePrefix).substringBeforeLast('-')
        assertEquals((1..3).map { "${AppModule.orderCodePrefix}$device-$it" }, codes)
        assertEquals(listOf("CASH", "QRIS", "TRANSFER"), StubBackend.receivedSales.values.map { it["method"] })
        assertEquals("sale_paid", (StubBackend.loggedEvents.first() as Map<*, *>)["event"])
        assertTrue(Screen.waitFor { StubBackend.postedPayments.size == 1 })
        // Only the QRIS sale was given a reference, and it is the single payment posted, under the
        // second sale's code.
        assertEquals(listOf(codes[1], "qr-9"), StubBackend.postedPayments.single().let { listOf(it["code"], it["reference"]) })
    }

    @Test
    fun historyKeepsTheLatestHundredSales() {
        val s = PaySession()
        runBlocking {
            val dao = s.activity.services.database.saleHistoryDao()
            // Seeds a full history: orders 1001 to 1100, with the second field running 1 to 100.
            for (i in 1..100) dao.insert(SaleHistoryEntity(1000 + i, i.toLong(), "{}"))
        }
        s.activity.services.settings.setPaper(7)
        // setPaper(7) is what makes this sale #07.
        assertEquals("#07", s.checkout("tunai", 30_000).receipt.order)
        val rows = s.history()
        assertEquals(100, rows.size)
        assertTrue(rows.any { it.order == 7 })
        // Keeping a hundred rows drops 1001, the seeded row with the smallest second field.
        assertTrue(rows.none { it.order == 1001 })
    }

    @Test
    fun anEmptyCartFinishesNothing() {
        val s = PaySession()
        // Started undispatched on Unconfined so the collector is already waiting for FailedEvent
        // before checkoutWith runs.
        val failed = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            s.activity.finishSaleViewModel.events.first { it is FailedEvent }
        }
        s.activity.checkoutWith("tunai", 50_000, s.activity.cartViewModel.totals.value, null)
        assertTrue(Screen.waitFor { failed.isCompleted })
        assertTrue(s.history().isEmpty())
        // The counter stays at 1, the value it has before any sale.
        assertEquals(1, s.activity.services.settings.getOrderNo())
        assertEquals(null, runBlocking { s.activity.services.database.dailyTallyDao().get() })
    }
}
