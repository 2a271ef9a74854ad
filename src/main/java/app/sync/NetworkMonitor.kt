package app.sync

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.CoroutineScope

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
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Volatile so a write on one thread is visible to every other thread.
     */
    @Volatile var started: Boolean = false

    /**
     * Overrides no method, so network events reach no handler here.
     */
    val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {}
}
