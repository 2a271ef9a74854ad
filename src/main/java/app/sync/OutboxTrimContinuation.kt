package app.sync

class OutboxTrimContinuation(
    private val self: OutboxEngine,
) {
    suspend operator fun invoke() {
        val total = self.dao.countByStatus(0)
        // Room left below the cap of 5000 pending rows.
        val room = 5000 - total
        // At or over the cap, room is zero or negative, so nothing drains.
        if (room > 0) {
            self.dao.drainOverflow(room)
        }
    }
}
