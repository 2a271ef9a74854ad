/*
 * Serializes a sale into a pending (status 0) outbox row, then caps pending rows at 5000 by
 * demoting the oldest surplus.
 */
package app.sync

import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.net.model.SaleObj

class OutboxEnqueueContinuation(
    private val engine: OutboxEngine,
    private val sale: SaleObj,
    private val businessId: String,
) {
    suspend operator fun invoke() {
        // A null JSON result skips both the insert and the cap check.
        val json = engine.adapter.toJson(sale) ?: return
        engine.dao.insert(
            SaleOutboxEntity(
                code = sale.code,
                status = 0,
                businessId = businessId,
                createdAt = System.currentTimeMillis(),
                payloadJson = json,
            ),
        )
        val total = engine.dao.countByStatus(0)
        // For example, 5003 pending rows demote the oldest 3.
        if (total > 5000) {
            engine.dao.demoteOldestPending(total - 5000)
        }
    }
}
