/*
 * Refreshes the queue view model at once and then every ten seconds, until its coroutine is
 * cancelled.
 */
package app.pos.ui

import com.dorralin.pos.MainActivity
import kotlinx.coroutines.delay

class QueuePollingJob(
    private val activity: MainActivity,
) {

    suspend fun run() {
        while (true) {
            activity.queueViewModel.refresh()
            delay(10_000L)
        }
    }
}
