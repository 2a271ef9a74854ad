package app.pos.sync

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.settings.PosSettings
import app.sync.NoOpCallback

/**
 * Runs the pull of server state (set by the main screen: catalog and shift) when the network
 * returns, on the main thread. [sync] restores snapshots into the stores.
 */
class SyncScheduler(
    app: Application,
    settings: PosSettings,
    val sync: SyncOrchestrator,
) {
    /** The pull; does nothing until a screen sets it. */
    @Volatile var onPull: () -> Any? = NoOpCallback

    private val main = Handler(Looper.getMainLooper())

    fun triggerPull() {
        main.post { onPull() }
    }
}
