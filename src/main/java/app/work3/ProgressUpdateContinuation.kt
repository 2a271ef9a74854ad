/*
 * Two-step state machine keyed on label: the first run records the updater, moves to label 1 and
 * throws; a later run completes that updater's future.
 */
package app.work3

import androidx.work.CoroutineWorker

/** Continuation for [ProgressUpdater]. */
class ProgressUpdateContinuation(
    private val self: ProgressUpdater,
    private val progress: CoroutineWorker
) {
    private var label = 0
    private var target: ProgressUpdater? = null

    suspend fun run(result: Any?) {
        when (label) {
            0 -> {
                target = self
                label = 1
                // The worker provides no foreground info.
                throw IllegalStateException("Not implemented")
            }
            // Relies on a prior label-0 run having set target.
            1 -> {
                target!!.future.set(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
