/*
 * Closes the sheet on every value from the view model's events flow, whatever its content; run
 * lasts as long as that flow keeps emitting.
 */
package queue

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class QueueStateCollector(private val fragment: QueueSheetFragment) : QueueJob {
    /** The form the Java observer launches. */
    constructor(fragment: QueueSheetFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = start(::run, completion)

    suspend fun run() {
        fragment.queueViewModel.events.collect {
            fragment.dismiss()
        }
    }
}
