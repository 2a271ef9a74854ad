/*
 * Builds a single SnapshotRestorer when constructed, passing it the store-key prefix, the Moshi
 * instance, the config and settings stores and all ten DAOs it is given. It keeps no other state
 * of its own: restoreSnapshot only forwards the map to that restorer and returns its
 * RestoreResult, so every call writes into the same stores.
 */
package app.pos.sync

import app.settings.ConfigStore
import app.settings.PosSettings
import app.snapshot.RestoreResult
import app.snapshot.SnapshotRestorer
import com.dorralin.core.data.dao.CatalogDao
import com.dorralin.core.data.dao.DailyTallyDao
import com.dorralin.core.data.dao.ParkedOrderDao
import com.dorralin.core.data.dao.PingOutboxDao
import com.dorralin.core.data.dao.QueueDao
import com.dorralin.core.data.dao.SaleHistoryDao
import com.dorralin.core.data.dao.SaleOutboxDao
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.data.dao.ShiftDao
import com.dorralin.core.data.dao.VendorSessionDao
import com.squareup.moshi.Moshi

/**
 * The app's snapshot restore ([SnapshotRestorer]) over the stores of the service graph; the queue
 * cache is written through [queueDao].
 */
class SyncOrchestrator(
    storePrefix: String,
    moshi: Moshi,
    configStore: ConfigStore,
    settings: PosSettings,
    saleOutboxDao: SaleOutboxDao,
    pingOutboxDao: PingOutboxDao,
    sessionEventDao: SessionEventDao,
    saleHistoryDao: SaleHistoryDao,
    parkedOrderDao: ParkedOrderDao,
    catalogDao: CatalogDao,
    queueDao: QueueDao,
    shiftDao: ShiftDao,
    vendorSessionDao: VendorSessionDao,
    tallyDao: DailyTallyDao,
) {
    /**
     * Public, so callers can also reach the restorer directly; it is built once and lives as long
     * as this object, with the arguments in the order SnapshotRestorer's constructor takes them.
     */
    val restorer = SnapshotRestorer(
        storePrefix, moshi, configStore, settings, saleOutboxDao, pingOutboxDao, sessionEventDao,
        saleHistoryDao, parkedOrderDao, catalogDao, queueDao, shiftDao, vendorSessionDao, tallyDao,
    )

    /** Restores a snapshot map (keys "$storePrefix.<name>", "pos.theme", "pos.text") into the stores. */
    suspend fun restoreSnapshot(map: Map<String, String?>): RestoreResult = restorer.restoreSnapshot(map)
}
