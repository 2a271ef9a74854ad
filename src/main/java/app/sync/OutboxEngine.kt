package app.sync

import app.pos.ui.AppModule
import com.dorralin.core.data.dao.SaleOutboxDao
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.SaleBatchRequest
import com.dorralin.core.net.model.SaleObj
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import sync.SyncBus
import sync.SyncEvent

/**
 * The sale outbox: finished sales wait in [dao] (pending, or overflow beyond 5000) until
 * [flush] has uploaded them, oldest first, and the server has accepted them.
 */
class OutboxEngine(
    val dao: SaleOutboxDao,
    val api: ApiService,
    val config: AppModule,
    moshi: Moshi,
    val sessionRequired: () -> Boolean,
    val onSendSuccess: () -> Unit,
    val onBacklogChanged: () -> Unit,
    val onSaleCompleted: () -> Unit,
    /**
     * The business whose pending sales are uploaded: the paired one, so sales left from before a
     * restart go too.
     */
    val keyProvider: () -> String,
) {
    val adapter: JsonAdapter<SaleObj> = moshi.adapter(SaleObj::class.java)

    /** Held by the flush under way; [sync] skips while it is held. */
    val mutex = Mutex()

    /** Failed flushes in a row (back to 0 after a success, and when the network returns). */
    @Volatile var attempts = 0

    /** Uploads go only while the session allows them (the device is paired). */
    val enabledProvider: () -> Boolean = sessionRequired

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Stores a finished sale as pending for [businessId]. */
    suspend fun enqueue(sale: SaleObj, businessId: String?) {
        OutboxEnqueueContinuation(this, sale, businessId.orEmpty())()
        onSaleCompleted()
        onBacklogChanged()
    }

    /**
     * Uploads the pending sales of [keyProvider]'s business in batches, oldest first, and deletes
     * those the server accepted. A failed upload throws and leaves every row in place.
     */
    suspend fun flush() {
        while (true) {
            OutboxTrimContinuation(this)()
            val rows = dao.selectPendingForBusiness(keyProvider(), BATCH)
            if (rows.isEmpty()) return
            val sales = rows.mapNotNull { row -> runCatching { adapter.fromJson(row.payloadJson) }.getOrNull() }
            val reply = api.uploadSales(SaleBatchRequest(sales))
            val sent = rows.map { it.code }.toSet()
            val accepted = reply.accepted.filter { it in sent }
            if (accepted.isEmpty()) return
            dao.deleteByCodes(accepted)
            onSendSuccess()
            SyncBus.post(SyncEvent.Synced(Instant.now().toString()))
            onBacklogChanged()
        }
    }

    /** One flush at a time: skipped while another runs, or with no business or session. */
    suspend fun sync() {
        try {
            OutboxFlushContinuation(this)()
            attempts = 0
        } catch (e: Exception) {
            attempts++
            throw e
        }
    }

    /** Starts a [sync] now; if it fails the backlog is left to the background flush. */
    fun kick() {
        scope.launch {
            try {
                sync()
            } catch (_: Exception) {
                onBacklogChanged()
            }
        }
    }

    companion object {
        /** Sales sent in one upload. */
        const val BATCH = 50
    }
}
