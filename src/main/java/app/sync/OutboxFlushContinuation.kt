/*
 * Runs one flush only if a key exists, syncing is enabled and the mutex is free; a busy mutex
 * skips rather than waits.
 */
package app.sync

class OutboxFlushContinuation(
    private val engine: OutboxEngine,
) {
    suspend operator fun invoke(): kotlin.Unit {
        if (engine.keyProvider().isEmpty()) return
        if (!engine.enabledProvider()) return
        if (!engine.mutex.tryLock()) return
        try {
            engine.flush()
        } finally {
            if (engine.mutex.isLocked) engine.mutex.unlock()
        }
    }
}
