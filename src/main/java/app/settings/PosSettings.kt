package app.settings

import android.content.Context
import android.content.SharedPreferences
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription

/**
 * The app's settings, in the SharedPreferences file [prefix] (shared with [ConfigStore]). Keys are
 * "$prefix.<name>" as in the snapshot restorer; theme and text size sit under the unscoped
 * "pos.theme" and "pos.text".
 *
 * Callers reach several values under other names (setTheme stores the cashier, setPaper the daily
 * order number, the two Bluetooth switches the auto-print and auto-drawer flags, ...): each group
 * below is one stored value with every name it is read or written by.
 */
class PosSettings(app: Context, prefix: String) {

    private val prefs: SharedPreferences = app.getSharedPreferences(prefix, Context.MODE_PRIVATE)

    private val apiKey = "$prefix.api"
    private val businessKey = "$prefix.business"
    private val branchKey = "$prefix.branch"
    private val outletKey = "$prefix.outlet"
    private val vendorKey = "$prefix.vendor"
    private val cashierKey = "$prefix.cashier"
    private val lastSyncAtKey = "$prefix.lastSyncAt"
    private val printerKey = "$prefix.printer"
    private val paperKey = "$prefix.paper"
    private val autoPrintKey = "$prefix.autoprint"
    private val autoDrawerKey = "$prefix.autodrawer"
    private val netPrintersKey = "$prefix.netprinters"
    private val orderNoKey = "$prefix.orderNo"
    private val saleSeqKey = "$prefix.v1.saleSeq"
    private val themeKey = "pos.theme"
    private val textKey = "pos.text"

    private val changed = MutableSharedFlow<String>(extraBufferCapacity = 64)
    private val signalled = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** The key of every value written through this class. */
    val changes: SharedFlow<String> = changed.asSharedFlow()

    /** "ping" after an outbox upload succeeded, "sale" after a sale was completed. */
    val signals: SharedFlow<String> = signalled.asSharedFlow()

    /** The value under [key] now, then again after each write of it. */
    private fun <T> watch(key: String, read: () -> T): Flow<T> =
        changed.onSubscription { emit(key) }.filter { it == key }.map { read() }

    private fun put(key: String, write: SharedPreferences.Editor.() -> Unit) {
        val editor = prefs.edit()
        editor.write()
        editor.apply()
        changed.tryEmit(key)
    }

    private fun putString(key: String, value: String?) =
        put(key) { if (value == null) remove(key) else putString(key, value) }

    /** Any stored string by its full key (the base URL, "pos.theme", "pos.text"). */
    fun readString(key: String): String? = prefs.getString(key, null)

    // Server base URL.
    fun setBaseUrl(url: String) = putString(apiKey, url)
    /** The snapshot restorer hands the server URL in through this name. */
    fun setPrinter(url: String) = putString(apiKey, url)

    // Cashier name.
    fun setTheme(name: String?) = putString(cashierKey, name)
    fun setName(name: String?) = putString(cashierKey, name)
    fun importPayload(name: String) = putString(cashierKey, name)
    fun getCashier(): String? = prefs.getString(cashierKey, null)
    fun getCashierName(): String? = getCashier()
    fun getStaffName(): String? = getCashier()
    @JvmField val cashierFlow: Flow<String?> = watch(cashierKey) { getCashier() }
    @JvmField val importDoneFlow: Flow<String?> = watch(cashierKey) { getCashier() }

    // Business id.
    fun setBusinessId(id: String) = putString(businessKey, id)
    fun setBusinessName(id: String) = putString(businessKey, id)
    fun getBusiness(): String? = prefs.getString(businessKey, null)

    // Branch id.
    fun setBranch(id: String) = putString(branchKey, id)
    fun getBranch(): String? = prefs.getString(branchKey, null)
    fun getStoreId(): String? = getBranch()

    // Outlet line.
    fun setOutlet(outlet: String) = putString(outletKey, outlet)
    fun getPrinterShopLine(): String? = prefs.getString(outletKey, null)

    // Names JSON ({"business", "branch", "cashier"}) shown in the top bar.
    fun setBusiness(json: String) = putString(vendorKey, json)
    @JvmField val businessFlow: Flow<String?> = watch(vendorKey) { prefs.getString(vendorKey, null) }

    // Last sync time, ISO-8601 text.
    fun setLastSyncAt(iso: String) = putString(lastSyncAtKey, iso)
    fun writeTimestamp(iso: String) = putString(lastSyncAtKey, iso)
    @JvmField val orderNoFlow: Flow<String?> = watch(lastSyncAtKey) { prefs.getString(lastSyncAtKey, null) }

    /** An outbox upload went through: records the sync time. */
    fun markPing() {
        writeTimestamp(Instant.now().toString())
        signalled.tryEmit("ping")
    }

    fun markSaleCompleted() {
        signalled.tryEmit("sale")
    }

    // Selected printer JSON.
    fun saveSelectedPrinter(json: String) = putString(printerKey, json)
    fun setPrinterName(json: String) = putString(printerKey, json)
    fun getPrinter(): String? = prefs.getString(printerKey, null)
    @JvmField val paperFlow: Flow<String?> = watch(printerKey) { getPrinter() }

    // Paper width: 0 (printer default), 58 or 80.
    fun setString58_80(width: Int) = put(paperKey) { putInt(paperKey, width) }
    fun getPaper(): Int = prefs.getInt(paperKey, 0)
    fun getPaperMm(): Int = getPaper()
    @JvmField val branchFlow: Flow<Int> = watch(paperKey) { getPaper() }

    // Auto-print after a sale (first switch of the printer screen).
    fun setAutoPrint(on: Boolean) = put(autoPrintKey) { putBoolean(autoPrintKey, on) }
    fun setBtIncludeNearby(on: Boolean) = setAutoPrint(on)
    fun getAutoprint(): Boolean = prefs.getBoolean(autoPrintKey, false)
    @JvmField val saleSeqFlow: Flow<Boolean> = watch(autoPrintKey) { getAutoprint() }

    // Open the cash drawer after a cash sale (second switch).
    fun setAutoDrawer(on: Boolean) = put(autoDrawerKey) { putBoolean(autoDrawerKey, on) }
    fun setBtShowAllDevices(on: Boolean) = setAutoDrawer(on)
    fun getAutodrawer(): Boolean = prefs.getBoolean(autoDrawerKey, false)
    @JvmField val printerFlow: Flow<Boolean> = watch(autoDrawerKey) { getAutodrawer() }

    // Network printers JSON.
    fun setOrderNo(json: String) = putString(netPrintersKey, json)

    // Daily order number (receipt "#07"): starts at 1, back to 1 when a shift closes.
    fun getOrderNo(): Int = prefs.getInt(orderNoKey, 1)
    fun setPaper(orderNo: Int) = put(orderNoKey) { putInt(orderNoKey, orderNo) }

    // Last sale sequence of this device (this store's copy; ConfigStore keeps the other).
    fun saleSeq(): Long = prefs.getLong(saleSeqKey, 0L)
    fun setSaleSeq(seq: Long) = put(saleSeqKey) { putLong(saleSeqKey, seq) }

    // Theme mode: system | light | dark.
    fun saveName(mode: String) = putString(themeKey, mode)
    fun getTheme(): String = readString(themeKey) ?: "system"

    // Text size: normal | besar.
    fun loadName(size: String) = putString(textKey, size)

    /** Sign-out: forgets the outlet this device was paired with and its cashier. */
    fun resetAll() {
        for (key in listOf(businessKey, branchKey, outletKey, vendorKey, cashierKey, lastSyncAtKey)) {
            putString(key, null)
        }
    }
}
