/*
 * Refreshes the queue once at start and then every 10 seconds while the given scope is active,
 * e.g. at 0, 10 and 20 s; delay also ends the loop on cancellation.
 */
package queue

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class QueuePollingLoop(private val fragment: QueueSheetFragment) : QueueJob {
    /** The form the Java observer launches. */
    constructor(fragment: QueueSheetFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start({ run(scope) }, completion)

    suspend fun run(scope: CoroutineScope) {
        fragment.queueViewModel.refresh()
        while (scope.isActive) {
            delay(10_000)
            fragment.queueViewModel.refresh()
        }
    }
}
