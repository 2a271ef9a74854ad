/*
 * Builds a QueueViewModel straight over AppParts and tests two fallbacks. In the first, with the
 * monitor offline and the server stopped, refresh marks the state offline and still lists the
 * order made earlier. In the second, against a base path where every call answers 404, refresh
 * calls onOrderAction and clears isLoading.
 */
package queue

import com.dorralin.core.net.model.OrderItemRequest
import com.dorralin.core.net.model.QueueOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppParts
import testsupport.awaitMain

/** The queue's view model against the stub backend: the server keeps the orders, Room the offline copy. */
@RunWith(RobolectricTestRunner::class)
class QueueViewModelTest {
    private val parts = AppParts()
    private val vm = QueueViewModel(parts.backend.api, parts.db.queueDao(), parts.network, { null }, parts.backend.moshi)

    @After
    fun tearDown() = parts.close()

    /**
     * The cast is needed because orders is not typed as List<QueueOrder> in uiState.
     */
    @Suppress("UNCHECKED_CAST")
    private fun orders() = vm.uiState.value.orders as List<QueueOrder>

    @Test
    fun offlineShowsTheCachedQueue() {
        vm.createOrder(listOf(OrderItemRequest("k01", 1, 24000))) {}
        awaitMain { orders().isNotEmpty() }
        // Both steps are needed: the monitor reports offline and the server no longer answers.
        parts.network.started = false
        parts.backend.stop()
        vm.refresh()
        awaitMain { vm.uiState.value.isOffline }
        assertEquals(listOf("A001"), orders().map { it.code })
    }

    @Test
    fun aServerWithoutTheQueueHandsOffAndStopsLoading() {
        // Every path under this base URL answers 404, as a server without the queue does.
        val noQueue = QueueViewModel(parts.backend.api(parts.backend.baseUrl + "lama/"), parts.db.queueDao(), parts.network, { null }, parts.backend.moshi)
        var handedOff = false
        // Records the hand-off, so the wait below ends only once onOrderAction has run.
        noQueue.onOrderAction = { handedOff = true }
        noQueue.refresh()
        awaitMain { handedOff }
        assertFalse(noQueue.uiState.value.isLoading)
    }
}
