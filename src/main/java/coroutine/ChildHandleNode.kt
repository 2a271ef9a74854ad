package coroutine

import coroutine.internal.ListNode
import coroutine.internal.Removed

/**
 * Node in the list of a [JobImpl].
 * While it is the job's only node, it is stored directly as the job's state.
 */
internal abstract class ChildHandleNode : ListNode(), ChildHandle, Incomplete, (Throwable?) -> Unit {
    /** The job this node belongs to. */
    lateinit var job: JobImpl

    open val parent: Job
        get() = job

    abstract fun onCancellation(cause: Throwable?)

    /**
     * A node is always reported as bound to its parent.
     */
    final override val isBoundToParent: Boolean get() = true
    // It is an incomplete state without a list.
    final override val childList: NodeList? get() = null

    final override fun unlink() {
        val job = this.job
        // Retries whenever the compare-and-set on the job state loses a race.
        while (true) {
            val state = job.state
            if (state is ChildHandleNode) {
                // Only the node stored as the state is swapped back to the empty state
                if (state !== this) return
                // If this fails, the state changed in between, so it is re-read.
                if (JobImpl.stateUpdater.compareAndSet(job, state, EmptyMarker.emptyActive)) return
            } else {
                // With a list present, the node is unlinked from the list rather than from the
                // state.
                if (state is Incomplete && state.childList != null) {
                    // Unlink this node from the job's list
                    while (true) {
                        val next = nextNode
                        // This node's next is already a Removed marker, so another unlink got here
                        // first.
                        if (next is Removed) return
                        if (next === this) return
                        val cur = next as ListNode
                        // The Removed wrapper is cached on cur, so repeated attempts reuse one
                        // instance.
                        val removed = ListNode.removedRefUpdater.get(cur) as Removed?
                            ?: Removed(cur).also { ListNode.removedRefUpdater.lazySet(cur, it) }
                        if (ListNode.nextUpdater.compareAndSet(this, next, removed)) {
                            // Once the marker is set, correctPrev repairs the back links around
                            // the node.
                            cur.correctPrev()
                            return
                        }
                    }
                }
                // Complete states, or states without a list, hold nothing to unlink.
                return
            }
        }
    }

    final override fun toString(): String =
        "${javaClass.simpleName}@${EmptyMarker.hexAddress(this)}[job@${EmptyMarker.hexAddress(job)}]"
}
