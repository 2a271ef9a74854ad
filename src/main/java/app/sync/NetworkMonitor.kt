package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sync.SyncBus
import sync.SyncEvent

/**
 * Network-availability watcher that drives the outbox.
 */
class NetworkMonitor(
    context: Context,
    val scope: CoroutineScope,
    val syncer: OutboxEngine,
    val onConnected: () -> Unit,
    /**
     * Extra readiness gate evaluated before flushing on regain.
     */
    val canSync: () -> Boolean,
) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val appContext: Context = context.applicationContext

    /**
     * Volatile so a write on one thread is visible to every other thread.
     */
    @Volatile var started: Boolean = false

    /** Whether a network with internet is up ([started] under its callers' other names). */
    val isOnline: Boolean get() = started
    val done: Boolean get() = started

    /**
     * Follows connectivity: a network coming up sets [started] and, when [canSync], flushes the
     * outbox and pulls; a network going away re-reads the state.
     */
    val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                started = true
                scope.launch { NetworkGateContinuation(this@NetworkMonitor)() }
            }

            override fun onLost(network: Network) {
                refresh()
            }
        }

    init {
        // The background flush works with this monitor's outbox.
        FlushScheduler.engineFactory = { syncer }
    }

    /**
     * Re-reads connectivity, reports the outbox backlog on [SyncBus] and, while sales wait,
     * schedules the background flush (it runs once a network is up).
     */
    fun refresh() {
        val network = connectivityManager.activeNetwork
        started = network != null &&
            connectivityManager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        scope.launch {
            val waiting = syncer.dao.countAll()
            SyncBus.post(SyncEvent.Pending(waiting))
            if (waiting > 0) FlushScheduler.schedule(appContext, FLUSH_WORK)
        }
    }

    companion object {
        /** Unique name of the background flush work. */
        const val FLUSH_WORK = "outbox-flush"
    }
}
