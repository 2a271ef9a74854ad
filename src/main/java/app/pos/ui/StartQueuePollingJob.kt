/*
 * Runs QueuePollingJob only while the main screen is at least started. repeatOnLifecycle cancels
 * the loop when the screen stops and starts a fresh one, which refreshes at once, when the screen
 * starts again.
 */
package app.pos.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StartQueuePollingJob(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    /** The form the main screen launches. */
    constructor(activity: MainActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            QueuePollingJob(activity).run()
        }
    }
}
