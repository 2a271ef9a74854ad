package support

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A completion that ran undispatched and must restore the thread context itself: the task keeps
 * the context in place until clearThreadContext says it may be cleared.
 */
open class UndispatchedCompletion {
    private var saved: Pair<CoroutineContext, Any?>? = null

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        saved = context to oldValue
    }

    /** True when no context was saved here, so the caller clears it. */
    fun clearThreadContext(): Boolean {
        val wasSaved = saved != null
        saved = null
        return !wasSaved
    }
}

object CoroutineSupport {
    /** Finds an undispatched completion up the caller frames and leaves the old context with it. */
    fun updateUndispatchedCompletion(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? {
        var frame: CoroutineStackFrame? = continuation as? CoroutineStackFrame ?: return null
        while (frame != null) {
            if (frame is UndispatchedCompletion) {
                frame.saveThreadContext(context, oldValue)
                return frame
            }
            frame = frame.callerFrame
        }
        return null
    }

    /** Modes 1 (cancellable) and 2 (cancellable, reusable) check the job before resuming. */
    fun isCancellableMode(mode: Int): Boolean = mode == 1 || mode == 2
}
