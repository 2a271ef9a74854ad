/*
 * Runs a lifecycle-bound repeat loop: run switches to the main dispatcher, registers a
 * RepeatOnLifecycleObserver built from the up and down events of minState, then suspends until the
 * observer resumes the continuation or the caller is cancelled.
 */
package androidx.lifecycle

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

internal class RepeatOnLifecycleRunner(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        withContext(Dispatchers.Main.immediate) {
            // A destroyed lifecycle never moves again, so run returns at once without adding an
            // observer.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return@withContext
            }

            // Hold the job started by the observer and the observer itself, so both can be
            // released once the wait ends.
            val jobRef = Ref.ObjectRef<Job?>()
            jobRef.element = null
            val observerRef = Ref.ObjectRef<RepeatOnLifecycleObserver?>()
            observerRef.element = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val observer = RepeatOnLifecycleObserver(
                        Lifecycle.Event.upTo(minState), jobRef, coroutineScope,
                        Lifecycle.Event.downFrom(minState), continuation,
                        Mutex(false), block
                    )
                    observerRef.element = observer
                    lifecycle.addObserver(observer)
                }
            } finally {
                jobRef.element?.cancel()
                observerRef.element?.let { lifecycle.removeObserver(it) }
            }
        }
    }
}
