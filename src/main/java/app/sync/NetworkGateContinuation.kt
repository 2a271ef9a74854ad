/*
 * Once canSync passes, zeroes the syncer's attempts, kicks it, then calls onConnected.
 */
package app.sync

class NetworkGateContinuation(
    private val monitor: NetworkMonitor,
) {
    suspend operator fun invoke(): kotlin.Unit {
        if (monitor.canSync()) {
            monitor.syncer.attempts = 0
            monitor.syncer.kick()
            monitor.onConnected()
        }
    }
}
