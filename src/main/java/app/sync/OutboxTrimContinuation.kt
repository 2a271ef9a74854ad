package app.sync

class OutboxTrimContinuation(
    private val engine: OutboxEngine,
) {
    suspend operator fun invoke() {
        val total = engine.dao.countByStatus(0)
        // Room left below the cap of 5000 pending rows.
        val room = 5000 - total
        // At or over the cap, room is zero or negative, so nothing drains.
        if (room > 0) {
            engine.dao.drainOverflow(room)
        }
    }
}
