package ui

import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation

/** Updates the queue button and its badge on every queue state. */
class QueueStateCollector(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        activity.updateQueueButton()
    }
}
