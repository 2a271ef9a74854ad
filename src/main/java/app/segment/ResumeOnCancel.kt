/*
 * A one-argument callback that unlocks lock for entry.owner whatever the cause is; any mode other
 * than 0 first stores that owner through MutexLock.ownerUpdater.
 */
package app.segment

class ResumeOnCancel(
    @JvmField val lock: MutexLock,
    @JvmField val entry: Entry,
    @JvmField val mode: Int
) : Function1<Throwable, Unit> {
    override fun invoke(cause: Throwable) {
        when (mode) {
            0 -> lock.unlock(entry.owner)
            else -> {
                // Record the owner before releasing the lock
                MutexLock.ownerUpdater.set(lock, entry.owner)
                lock.unlock(entry.owner)
            }
        }
    }
}
