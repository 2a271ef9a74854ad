@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutine

import kotlinx.coroutines.handleCoroutineException
import coroutine.errors.FatalError
import coroutine.internal.DispatchedContinuation
import coroutine.internal.ThreadContext
import coroutine.scheduling.SchedulerTask
import coroutine.scheduling.TaskContext
import support.CoroutineSupport
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Task that resumes its [delegate] continuation with the state returned by [getState].
 */
internal abstract class DispatchedTask<T>(
    @JvmField
    var mode: Int
) : SchedulerTask(0L, TaskContext.nonBlocking) {
    internal abstract val delegate: Continuation<T>

    internal abstract fun getState(): Any?

    /**
     * Called when the job of the context is no longer active before the continuation is resumed.
     */
    internal abstract fun cancelCompletedResult(takenState: Any?, cause: CancellationException)

    /**
     * Returns the state as the successful result.
     */
    @Suppress("UNCHECKED_CAST")
    internal open fun getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * Returns the cause if [state] completed exceptionally, `null` otherwise.
     */
    internal open fun getExceptionOrNull(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    final override fun run() {
        var fatalException: Throwable? = null
        try {
            // If the delegate is not a DispatchedContinuation, the resulting ClassCastException is
            // caught below and handled as fatal.
            val delegate = this.delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            // Restore the captured elements of the context and then perform the user-code block
            val oldValue = ThreadContext.updateThreadContext(context, countOrElement)
            // An undispatched completion is tracked only when thread-context elements were
            // actually installed.
            val undispatchedCompletion = if (oldValue !== ThreadContext.noThreadElements) {
                CoroutineSupport.updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val taskState = getState()
                val exception = getExceptionOrNull(taskState)
                // The job is checked only for a successful state in cancellable mode. An
                // exceptional state resumes with its own exception even if the job was cancelled.
                val job = if (exception == null && CoroutineSupport.isCancellableMode(mode)) {
                    continuation.context[JobKey]
                } else {
                    null
                }
                // A cancelled job overrides a successful state. cancelCompletedResult receives the
                // taken state before the failure is delivered.
                val result: Result<T> = if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(taskState, cause)
                    Result.failure(cause)
                } else {
                    if (exception != null) Result.failure(exception)
                    else Result.success(getSuccessfulResult(taskState))
                }
                continuation.resumeWith(result)
            } finally {
                // The context is restored unless undispatchedCompletion reports that it must not
                // be cleared yet.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContext.restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // Here we treat any Throwable thrown by `resume` as fatal.
            fatalException = e
        }

        // Only checks that the task context is still set
        handleFatalException(fatalException, runCatching { taskContext!! }.exceptionOrNull())
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // When both are present, the one from the context check is kept as suppressed on the main
        // exception.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        // This cannot be null, because the return above covers the case where both are null.
        val reason = exception ?: finallyException
        val finalException = FatalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            reason!!
        )
        handleCoroutineException(delegate.context, finalException)
    }
}
