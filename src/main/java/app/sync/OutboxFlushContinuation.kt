package app.sync

class OutboxFlushContinuation(
    private val self: OutboxEngine,
) {
    suspend operator fun invoke(): kotlin.Unit {
        if (self.keyProvider().isEmpty()) return
        if (!self.enabledProvider()) return
        // tryLock skips this flush while another holds the lock instead of waiting.
        if (!self.mutex.tryLock()) return
        try {
            self.flush()
        } finally {
            if (self.mutex.isLocked) self.mutex.unlock()
        }
    }
}
