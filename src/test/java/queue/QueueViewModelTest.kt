package queue

import com.dorralin.core.net.model.OrderItemRequest
import com.dorralin.core.net.model.QueueOrder
import com.squareup.moshi.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppParts
import testsupport.awaitMain

/** The queue's view model against the stub backend: the server keeps the orders, Room the offline copy. */
@RunWith(RobolectricTestRunner::class)
class QueueViewModelTest {
    private val parts = AppParts()
    private val vm = QueueViewModel(parts.backend.api, parts.db.queueDao(), parts.network, { null }, g0_2(parts.backend.moshi))
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        parts.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun orders() = vm.uiState.value.orders as List<QueueOrder>

    @Test
    fun anOrderMadeFromTheCartMovesThroughItsStatusesAndIsRecalled() {
        var created = false
        vm.createOrder(listOf(OrderItemRequest("k02", 2, 22000), OrderItemRequest("n02", 1, 10000))) { created = true }
        awaitMain { orders().isNotEmpty() }
        assertTrue(created)
        assertEquals("Antrian A001 dibuat", vm.uiState.value.toastMessage)
        val order = orders().single()
        assertEquals(listOf("A001", "NEW", "54000"), listOf(order.code, order.status, order.total.toString()))
        assertEquals(listOf("Americano", "Es Teh Manis"), order.items.map { it.name })

        for (next in listOf("PREPARING", "READY")) {
            vm.updateStatus(order.id, next)
            awaitMain { orders().single().status == next }
        }

        val recalled = ArrayList<QueueOrder>()
        scope.launch { vm.events.collect { recalled += it } }
        vm.publish(orders().single())
        awaitMain { recalled.isNotEmpty() }
        assertEquals(order.id, recalled.single().id)

        // Paid: the order leaves the cached queue.
        support.Builders.launch(viewmodel.ViewModelScopes.scopeOf(vm), null, 0, RemoveOrderFromCache(vm, order.id, null), 3)
        awaitMain { orders().isEmpty() }
        assertEquals(emptyList<QueueOrder>(), vm.parseOrders(runBlocking { parts.db.queueDao().get()!!.json }))
    }

    @Test
    fun offlineShowsTheCachedQueue() {
        vm.createOrder(listOf(OrderItemRequest("k01", 1, 24000))) {}
        awaitMain { orders().isNotEmpty() }
        parts.network.started = false
        parts.backend.stop()
        vm.refresh()
        awaitMain { vm.uiState.value.isOffline }
        assertEquals(listOf("A001"), orders().map { it.code })
    }
}
