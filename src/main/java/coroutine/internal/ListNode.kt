package coroutine.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A node of a lock-free doubly linked list. A node is removed by replacing its next link with a
 * Removed marker; correctPrev then repairs the back link of the node after it.
 */
open class ListNode {
    @Volatile @JvmField var _next: Any? = this
    @Volatile @JvmField var _prev: ListNode = this
    @Volatile @JvmField var _removedRef: Removed? = null

    val nextNode: Any? get() = _next

    /** Skips removed predecessors: prev (and its next link) end at the first live node before this one. */
    fun correctPrev(): ListNode {
        while (true) {
            val prev = _prev
            val prevNext = prev._next
            if (prev !== this && prevNext is Removed && prevNext.ref === this) {
                val before = prev._prev
                if (prevUpdater.compareAndSet(this, prev, before)) {
                    nextUpdater.compareAndSet(before, prev, this)
                }
                continue
            }
            return prev
        }
    }

    companion object {
        @JvmField val nextUpdater: AtomicReferenceFieldUpdater<ListNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next")
        @JvmField val prevUpdater: AtomicReferenceFieldUpdater<ListNode, ListNode> =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, ListNode::class.java, "_prev")
        @JvmField val removedRefUpdater: AtomicReferenceFieldUpdater<ListNode, Removed?> =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Removed::class.java, "_removedRef")
    }
}

/** Stands in a removed node's next link, pointing at the node that followed it. */
class Removed(@JvmField val ref: ListNode) {
    override fun toString(): String = "Removed[$ref]"
}
