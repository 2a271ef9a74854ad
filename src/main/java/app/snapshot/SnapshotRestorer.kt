/*
 * Turns a flat map of snapshot strings into local state: preference writes, setter calls on the
 * settings object, and inserts or upserts into DAO-backed tables. restoreSnapshot is the single
 * entry point. It runs the device-id and sale-sequence steps first, then the queue imports and the
 * config keys, then the parked-order block and sale history, and gathers the counts into a
 * RestoreResult. Each step catches its own exceptions, so a malformed value loses only that step
 * or that array element. The import helpers share one pattern: parse a JSON array, skip unusable
 * elements, number rows by their 1-based array position and count only the inserts that succeed.
 */
package app.snapshot

import app.settings.ConfigStore
import app.settings.PosSettings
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
import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.ParkedOrderEntity
import com.dorralin.core.data.entity.PingOutboxEntity
import com.dorralin.core.data.entity.QueueCacheEntity
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.core.data.entity.VendorSessionEntity
import com.dorralin.core.net.model.SaleObj
import com.squareup.moshi.Moshi
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONObject

/** Returns null for a null or blank string. */
private fun String?.nonBlank(): String? = this?.takeIf { it.isNotBlank() }

/**
 * Restores a [Map] of snapshot key/values into local SharedPreferences + the relevant
 * Room tables.
 */
class SnapshotRestorer(
    storagePrefix: String,
    private val moshi: Moshi,
    private val prefs: ConfigStore,
    private val api: PosSettings,
    // Persisted queues / caches.
    private val saleOutbox: SaleOutboxDao,
    private val pingOutbox: PingOutboxDao,
    private val sessionEvents: SessionEventDao,
    private val saleHistory: SaleHistoryDao,
    private val parkedOrders: ParkedOrderDao,
    private val catalogCache: CatalogDao,
    private val queueCache: QueueDao,
    private val shiftMirror: ShiftDao,
    private val vendorSessions: VendorSessionDao,
    private val dailyTallies: DailyTallyDao,
) {
    // Snapshot keys, scoped by the storage prefix.
    private val versionKey = "$storagePrefix.v1"
    private val apiUrlKey = "$storagePrefix.api"
    private val tokenKey = "$storagePrefix.token"
    private val deviceKey = "$storagePrefix.device"
    private val outletKey = "$storagePrefix.outlet"
    private val catalogKey = "$storagePrefix.catalog"
    private val branchKey = "$storagePrefix.branch"
    private val businessKey = "$storagePrefix.business"
    private val outboxKey = "$storagePrefix.outbox"
    /**
     * Overflow keys hold a second array that goes through the same importer as the primary one,
     * but with kind 1 instead of 0.
     */
    private val outboxOverflowKey = "$storagePrefix.outbox.overflow"
    private val lastSyncAtKey = "$storagePrefix.lastSyncAt"
    private val historyKey = "$storagePrefix.history"
    private val shiftKey = "$storagePrefix.shift"
    private val cashierKey = "$storagePrefix.cashier"
    private val queueKey = "$storagePrefix.queue"
    private val printerKey = "$storagePrefix.printer"
    private val autoPrintKey = "$storagePrefix.autoprint"
    private val autoDrawerKey = "$storagePrefix.autodrawer"
    private val netPrintersKey = "$storagePrefix.netprinters"
    private val activeSessionKey = "$storagePrefix.session.active"
    private val pingBoxKey = "$storagePrefix.pingbox"
    private val pingBoxOverflowKey = "$storagePrefix.pingbox.overflow"
    private val vendorKey = "$storagePrefix.vendor"
    private val eventBoxKey = "$storagePrefix.evtbox"
    private val sessionKey = "$storagePrefix.session"
    private val pairedKey = "$storagePrefix.paired"

    // Unscoped keys.
    private val themeKey = "pos.theme"
    private val textKey = "pos.text"

    /**
     * The adapter is built lazily, on the first sale-outbox element that reaches it, so restores
     * without outbox data never create it.
     */
    private val saleAdapter by lazy { moshi.adapter(SaleObj::class.java) }

    /**
     * Restores a snapshot map into local SharedPreferences + the relevant Room tables.
     *
     * Every step is best-effort: a failing step is skipped and the rest still run. The device id
     * is only adopted when this device has none, and the sale sequence is only ever raised.
     */
    suspend fun restoreSnapshot(map: Map<String, String?>): RestoreResult {
        // An empty map returns before any preference, settings or table write happens.
        if (map.isEmpty()) return RestoreResult(emptyPayload = true)

        // This flag is set only when the imported device id is actually written, and it is
        // returned as deviceIdChanged.
        var sessionResumed = false

        // 0) Stable install device id — restore only when this device has NO device id of its own.
        //    Never overwrite an existing identity.
        try {
            val importedDevice = map[deviceKey].nonBlank()
            if (importedDevice != null) {
                // The imported id is adopted only when prefs.readToken() returns null or an empty
                // string. Otherwise nothing is written and the flag stays false.
                val current = prefs.readToken()
                if (current.isNullOrEmpty()) {
                    prefs.sharedPreferences.edit().putString(prefs.deviceKey, importedDevice).apply()
                    sessionResumed = true
                }
            }
        } catch (e: Throwable) {}

        // 0b) Local sale sequence — restore with a MONOTONIC HIGH-WATER MARK. A lower imported
        //     value never lowers the active counter; a higher imported value wins.
        var localSeqImproved = false
        try {
            // Invalid JSON becomes null through runCatching, so this step is skipped rather than
            // aborted. The same string is parsed again later for parked orders.
            val root = map[versionKey].nonBlank()?.let { runCatching { JSONObject(it) }.getOrNull() }
            val importedSeq = root?.let { parseSaleSeq(it) }
            if (importedSeq != null && importedSeq > 0) {
                // The baseline is the larger of the two stored counters. For example, with prefs
                // at 40 and api at 55, an imported 50 changes nothing, while an imported 60 sets
                // both stores to 60.
                val currentSeq = max(prefs.readSaleSeq(), api.saleSeq())
                if (importedSeq > currentSeq) {
                    prefs.sharedPreferences.edit().putLong(prefs.saleSeqKey, importedSeq).apply()
                    api.setSaleSeq(importedSeq)
                    localSeqImproved = true
                }
            }
        } catch (e: Throwable) {}

        // 1) Persisted queues: sale outbox (+overflow), ping outbox (+overflow), session-event queue.
        val saleOutboxRestored = importSaleOutbox(map[outboxKey], kind = 0)
        val saleOverflowRestored = importSaleOutbox(map[outboxOverflowKey], kind = 1)
        val pingOutboxRestored = importPingOutbox(map[pingBoxKey], kind = 0)
        val pingOverflowRestored = importPingOutbox(map[pingBoxOverflowKey], kind = 1)
        val sessionEventsRestored = importSessionEvents(map[eventBoxKey])

        // 2) Config.
        // Device token.
        try {
            // Both the persisted preference and the in-memory copy on prefs are set, and
            // tokenLoaded is marked true alongside them.
            map[tokenKey].nonBlank()?.let {
                prefs.sharedPreferences.edit().putString(prefs.tokenKey, it).apply()
                prefs.token = it
                prefs.tokenLoaded = true
            }
        } catch (e: Throwable) {}
        // Each key gets its own try block, so one failing setter does not stop the rest. A blank
        // or missing value leaves the existing setting untouched.
        try { map[apiUrlKey].nonBlank()?.let { api.setPrinter(it) } } catch (e: Throwable) {}
        try { map[businessKey].nonBlank()?.let { api.setBusinessName(it) } } catch (e: Throwable) {}
        try { map[branchKey].nonBlank()?.let { api.setBranch(it) } } catch (e: Throwable) {}
        try { map[outletKey].nonBlank()?.let { api.setOutlet(it) } } catch (e: Throwable) {}
        try { map[vendorKey].nonBlank()?.let { api.setBusiness(it) } } catch (e: Throwable) {}
        try { map[cashierKey].nonBlank()?.let { api.setTheme(it) } } catch (e: Throwable) {}
        try { map[lastSyncAtKey].nonBlank()?.let { api.setLastSyncAt(it) } } catch (e: Throwable) {}

        // Session / pairing flags set in the snapshot.
        try { if (map[sessionKey] == "1" || map[pairedKey] == "1") api.resetAll() } catch (e: Throwable) {}

        try { map[themeKey].nonBlank()?.let { api.saveName(it) } } catch (e: Throwable) {}
        try { map[textKey].nonBlank()?.let { api.loadName(it) } } catch (e: Throwable) {}
        try { map[printerKey].nonBlank()?.let { api.setPrinterName(it) } } catch (e: Throwable) {}
        // These flags are only ever switched on; a "0" or a missing key leaves the current value
        // as it is.
        try { if (map[autoPrintKey] == "1") api.setAutoPrint(true) } catch (e: Throwable) {}
        try { if (map[autoDrawerKey] == "1") api.setAutoDrawer(true) } catch (e: Throwable) {}
        try { map[netPrintersKey].nonBlank()?.let { api.setOrderNo(it) } } catch (e: Throwable) {}
        // The catalog row is stamped with the restore time, not with any time carried in the
        // snapshot.
        try { map[catalogKey].nonBlank()?.let { catalogCache.upsert(CatalogCacheEntity(json = it, updatedAt = System.currentTimeMillis())) } } catch (e: Throwable) {}
        try { map[queueKey].nonBlank()?.let { queueCache.upsert(QueueCacheEntity(json = it)) } } catch (e: Throwable) {}
        try { map[shiftKey].nonBlank()?.let { shiftMirror.upsert(ShiftMirrorEntity(json = it)) } } catch (e: Throwable) {}
        try { map[activeSessionKey].nonBlank()?.let { vendorSessions.upsert(VendorSessionEntity(json = it)) } } catch (e: Throwable) {}

        // The versionKey value is read here as a JSON object that supplies the order number, the
        // daily tally and the parked-order array.
        val parkedRestored = importParkedOrders(map[versionKey])
        val historyRestored = importSaleHistory(map[historyKey])

        // Counts are inserts that succeeded, not array lengths, so skipped or failing elements
        // lower them.
        return RestoreResult(
            emptyPayload = false,
            saleOutboxRestored = saleOutboxRestored,
            saleOverflowRestored = saleOverflowRestored,
            pingOutboxRestored = pingOutboxRestored,
            pingOverflowRestored = pingOverflowRestored,
            sessionEventsRestored = sessionEventsRestored,
            deviceIdChanged = sessionResumed,
            localSeqImproved = localSeqImproved,
            historyRestored = historyRestored,
            parkedRestored = parkedRestored,
        )
    }

    /**
     * An element is skipped unless it is an object with a non-blank type. sid and at fall back to
     * empty strings.
     */
    suspend fun importSessionEvents(json: String?): Int {
        val arr = parseJsonArray(json) ?: return 0
        var restored = 0
        for (i in 0 until arr.length()) {
            try {
                val o = arr.optJSONObject(i) ?: continue
                val type = o.optString("type", "").takeIf { it.isNotBlank() } ?: continue
                val sid = o.optString("sid", "")
                val at = o.optString("at", "")
                // A missing or non-object payload is stored as "{}"; an object payload is
                // re-serialized with toString.
                val payloadJson = o.optJSONObject("payload")?.toString() ?: "{}"
                sessionEvents.insert(SessionEventEntity(type = type, sid = sid, payloadJson = payloadJson, at = at))
                restored++
            } catch (_: Throwable) {}
        }
        // Failing inserts are swallowed per element, so the count covers only rows that were
        // written.
        return restored
    }

    suspend fun importSaleHistory(json: String?): Int {
        val arr = parseJsonArray(json) ?: return 0
        var restored = 0
        // At most 100 entries; the sort key counts down from the first array entry.
        val total = minOf(arr.length(), 100)
        for (i in 0 until total) {
            try {
                val o = arr.optJSONObject(i) ?: continue
                val raw = o.toString()
                // The first argument is the array index, and the second counts down from total +
                // 1. For total = 3, indexes 0, 1, 2 get keys 4, 3, 2, so the first array entry
                // gets the highest key.
                saleHistory.insert(SaleHistoryEntity(i, total - i + 1L, raw))
                restored++
            } catch (_: Throwable) {}
        }
        // Trimming runs after all inserts, and a trim failure neither stops the import nor changes
        // the returned count.
        runCatching { saleHistory.trimTo(100) }
        return restored
    }

    /**
     * Elements are kept only with a non-blank sid and both coordinates readable as numbers. kind
     * is stored unchanged on each row.
     */
    suspend fun importPingOutbox(json: String?, kind: Int): Int {
        val arr = parseJsonArray(json) ?: return 0
        var restored = 0
        for (i in 0 until arr.length()) {
            try {
                val o = arr.optJSONObject(i) ?: continue
                val sid = o.optString("sid", "").takeIf { it.isNotBlank() } ?: continue
                // The has check rejects absent keys. optDouble then returns NaN for values it
                // cannot read as a number, which the next check rejects.
                if (!o.has("lat") || !o.has("lng")) continue
                val lat = o.optDouble("lat", Double.NaN)
                val lng = o.optDouble("lng", Double.NaN)
                if (lat.isNaN() || lng.isNaN()) continue
                val at = o.optString("at", "")
                // sortKey is the 1-based array position, so the third element gets 3. Skipped
                // elements leave gaps rather than renumbering.
                pingOutbox.insert(
                    PingOutboxEntity(kind = kind, sid = sid, lat = lat, lng = lng, at = at, sortKey = (i + 1).toLong())
                )
                restored++
            } catch (_: Throwable) {}
        }
        return restored
    }

    suspend fun importSaleOutbox(json: String?, kind: Int): Int {
        val arr = parseJsonArray(json) ?: return 0
        var restored = 0
        for (i in 0 until arr.length()) {
            try {
                val o = arr.optJSONObject(i) ?: continue
                val raw = o.toString()
                // A Moshi parse failure is turned into null, so the code falls back to reading raw
                // fields instead of skipping the element.
                val obj = try { saleAdapter.fromJson(raw) } catch (e: Exception) { null }
                // The sale code comes from the parsed object, or else from a non-blank raw "code"
                // field. With neither, the element is skipped. A missing businessId is allowed and
                // stored as null.
                val code = obj?.code ?: o.optString("code", "").takeIf { it.isNotBlank() } ?: continue
                val businessId = obj?.businessId ?: o.optString("businessId", "").takeIf { it.isNotBlank() }
                // When the typed parse succeeds, the stored payload is the adapter's re-serialized
                // form; otherwise it is the element's raw JSON text.
                val canonical = obj?.let { saleAdapter.toJson(it) } ?: raw
                // kind becomes the row's status, and createdAt is the 1-based array position.
                saleOutbox.insert(
                    SaleOutboxEntity(code = code, status = kind, businessId = businessId, createdAt = (i + 1).toLong(), payloadJson = canonical)
                )
                restored++
            } catch (_: Throwable) {}
        }
        return restored
    }

    suspend fun importParkedOrders(json: String?): Int {
        // The value must parse as a JSON object; blank or invalid input returns 0 with no writes.
        val root = json.nonBlank()?.let { try { JSONObject(it) } catch (e: Exception) { null } } ?: return 0
        runCatching {
            // An explicit JSON null is skipped; any other present value is passed through optInt.
            if (root.has("orderNo") && !root.isNull("orderNo")) {
                api.setPaper(root.optInt("orderNo"))
            }
        }
        runCatching {
            // Missing tally fields default to zero. This upsert and the order-number write each
            // run in their own runCatching block, independent of the parked count.
            root.optJSONObject("daily")?.let { d ->
                dailyTallies.upsert(
                    DailyTallyEntity(
                        count = d.optInt("count", 0),
                        cash = d.optLong("cash", 0L),
                        qris = d.optLong("qris", 0L),
                        gross = d.optLong("gross", 0L),
                    )
                )
            }
        }
        // Without a "parked" array the result is 0, even if the order number or tally was already
        // written above.
        val arr = root.optJSONArray("parked") ?: return 0
        var restored = 0
        for (i in 0 until arr.length()) {
            try {
                val o = arr.optJSONObject(i) ?: continue
                // A missing or blank id is replaced by "import-parked-" plus the 1-based position.
                // ts defaults to the same position number.
                val id = o.optString("id", "").takeIf { it.isNotBlank() } ?: "import-parked-${i + 1}"
                val ts = o.optLong("ts", (i + 1).toLong())
                parkedOrders.insert(ParkedOrderEntity(id = id, payloadJson = o.toString(), createdAt = ts))
                restored++
            } catch (_: Throwable) {}
        }
        return restored
    }

    /**
     * Stateless parsing helpers, exposed as JVM statics so they can be called without an instance.
     */
    companion object {
        /** Parses a JSON array; returns null on blank/invalid input. */
        @JvmStatic
        fun parseJsonArray(json: String?): JSONArray? =
            json?.takeIf { it.isNotBlank() }?.let { try { JSONArray(it) } catch (e: Exception) { null } }

        /** Reads `saleSeq`; null when absent or JSON null. */
        @JvmStatic
        fun parseSaleSeq(root: JSONObject): Long? {
            // optLong yields 0 for a value it cannot read as a number, for example "abc".
            // restoreSnapshot then discards it through its greater-than-zero check.
            return if (root.has("saleSeq") && !root.isNull("saleSeq")) root.optLong("saleSeq") else null
        }
    }
}
