package app.segment

import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

/** One segment of a semaphore's waiter queue: SEGMENT_SIZE slots, linked to the one before. */
class SemaphoreSegment(@JvmField val id: Long, prev: SemaphoreSegment?, pointers: Int) {
    @JvmField var prev: SemaphoreSegment? = prev
    @Volatile @JvmField var pointers: Int = pointers
    @JvmField val acquirers = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    companion object {
        const val SEGMENT_SIZE = 16
    }
}

/** Makes the next segment of a semaphore's queue. */
object SegmentFactory {
    fun createSegment(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}

/** A mutex that records which owner holds it. */
class MutexLock(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    @Volatile @JvmField var owner: Any? = null

    companion object {
        @JvmField val ownerUpdater: AtomicReferenceFieldUpdater<MutexLock, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexLock::class.java, Any::class.java, "owner")
    }
}

/** A waiter for the lock, with the owner it locks for. */
class Entry(@JvmField val owner: Any?)
