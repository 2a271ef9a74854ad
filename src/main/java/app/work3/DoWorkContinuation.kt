/*
 * Runs the worker's doWork and completes its future with the result, or with any thrown error.
 */
package app.work3

import androidx.work.CoroutineWorker

/** Continuation for [CoroutineWorker.doWork]. */
class DoWorkContinuation(
    private val worker: CoroutineWorker
) {
    suspend fun run() {
        try {
            val res = worker.doWork()
            worker.future.set(res)
        } catch (t: Throwable) {
            worker.future.setException(t)
        }
    }
}
