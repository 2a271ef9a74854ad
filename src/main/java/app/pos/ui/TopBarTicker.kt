package app.pos.ui

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/** How often the top bar's clock and connection dot are refreshed while shown. */
private const val TICK_MS = 1_000L

private val CLOCK: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/** Shows the count of sales still waiting in the outbox. */
fun SaleOutboxViewModel.showPending(count: Int) {
    val state = uiState.value as TopBarState
    // Mask 95 keeps everything but the pending count.
    uiState.value = TopBarState.`copy$default`(state, null, null, null, null, false, count, null, 95)
}

/** Reads the outbox's waiting sales (pending and overflow) again. */
suspend fun SaleOutboxViewModel.refreshPending() = showPending(saleOutboxDao.countAll())

/**
 * Loads the count of sales waiting in the outbox, then keeps the top bar's clock ("HH:mm", device
 * time) every second, while the screen is in the foreground.
 */
class InitialLoadCoroutine(
    private val viewModel: SaleOutboxViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.foreground.collectLatest { shown ->
            if (shown) viewModel.refreshPending()
            while (shown) {
                val state = viewModel.uiState.value as TopBarState
                // Mask 119 keeps everything but the clock.
                viewModel.uiState.value = TopBarState.`copy$default`(state, null, null, null, LocalTime.now().format(CLOCK), false, 0, null, 119)
                delay(TICK_MS)
            }
        }
    }
}

/** Keeps the top bar's connection dot on the network monitor while the screen is in the foreground. */
class ConnectivityCoroutine(
    private val viewModel: SaleOutboxViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.foreground.collectLatest { shown ->
            while (shown) {
                val online = viewModel.connectivity.started
                viewModel.onlineState.value = online
                val state = viewModel.uiState.value as TopBarState
                // Mask 111 keeps everything but the connection.
                viewModel.uiState.value = TopBarState.`copy$default`(state, null, null, null, null, online, 0, null, 111)
                delay(TICK_MS)
            }
        }
    }
}
