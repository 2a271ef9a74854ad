package app.sync

import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.net.model.SaleObj

class OutboxEnqueueContinuation(
    private val self: OutboxEngine,
    private val sale: SaleObj,
    private val businessId: String,
) {
    suspend operator fun invoke() {
        // A null JSON result skips the insert and the cap check.
        val json = self.adapter.toJson(sale) ?: return
        self.dao.insert(
            SaleOutboxEntity(
                code = sale.code,
                status = 0,
                businessId = businessId,
                createdAt = System.currentTimeMillis(),
                payloadJson = json,
            ),
        )
        val total = self.dao.countByStatus(0)
        // Demotes only the excess, for example 5003 pending rows demote 3.
        if (total > 5000) {
            self.dao.demoteOldestPending(total - 5000)
        }
    }
}
