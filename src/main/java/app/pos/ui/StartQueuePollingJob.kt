package app.pos.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorralin.pos.MainActivity

class StartQueuePollingJob(
    private val activity: MainActivity,
) {

    suspend fun run() {
        // Polling stops when the activity stops and restarts on each start.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            QueuePollingJob(activity).run()
        }
    }
}
