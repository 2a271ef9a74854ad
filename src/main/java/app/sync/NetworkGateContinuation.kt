package app.sync

class NetworkGateContinuation(
    private val self: NetworkMonitor,
) {
    suspend operator fun invoke(): kotlin.Unit {
        if (self.canSync()) {
            // Clears attempts before kicking, so this run counts retries from zero.
            self.syncer.attempts = 0
            self.syncer.kick()
            self.onConnected()
        }
    }
}
