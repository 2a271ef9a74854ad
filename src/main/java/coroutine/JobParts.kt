package coroutine

import coroutine.internal.ListNode
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CompletableJob

/** A job whose completion handlers are kept in state: one node alone, or a NodeList. */
class JobImpl(parent: kotlinx.coroutines.Job? = null) : CompletableJob by kotlinx.coroutines.Job(parent) {
    @Volatile @JvmField var state: Any? = EmptyMarker.emptyActive

    companion object {
        @JvmField val stateUpdater: AtomicReferenceFieldUpdater<JobImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobImpl::class.java, Any::class.java, "state")
    }
}

/** A state of a job that has not completed; it may hold a list of handler nodes. */
interface Incomplete {
    val childList: NodeList?
}

/** The list of handler nodes of a job. */
class NodeList : ListNode(), Incomplete {
    override val childList: NodeList? get() = this
}

/** A handler installed on a job, which can take itself out again. */
interface ChildHandle {
    val isBoundToParent: Boolean

    fun unlink()
}

/** The state of an active job with no handlers, and short identity strings for toString. */
object EmptyMarker {
    @JvmField val emptyActive: Any = object {
        override fun toString() = "Empty{Active}"
    }

    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}

/** A completed state that holds the exception the work ended with. */
open class CompletedExceptionally(@JvmField val cause: Throwable)

/** The key of the Job element of a coroutine context. */
@JvmField val JobKey: kotlinx.coroutines.Job.Key = kotlinx.coroutines.Job

/** A coroutine job. */
typealias Job = kotlinx.coroutines.Job
