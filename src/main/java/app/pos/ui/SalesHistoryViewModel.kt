/*
 * Backs the sales history screen: refreshHistory reloads stored sales since the open shift began
 * into historyStateFlow, and voidSale asks the server to void a sale, reporting each outcome as a
 * text on messageFlow. Voided sales are remembered only in voidedSaleIds of this instance, which
 * refreshHistory reads to mark entries, so voidSale adds the order before reloading.
 */
package app.pos.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiException
import com.dorralin.core.data.dao.SaleHistoryDao
import com.dorralin.core.data.dao.ShiftDao
import com.dorralin.core.net.ApiService
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SalesHistoryViewModel(
    private val dao: SaleHistoryDao,
    private val api: ApiService,
    private val shiftDao: ShiftDao,
    // Reports whether a network connection is available.
    private val connectivityCheck: () -> Boolean,
) : ViewModel() {

    private val historyState = MutableStateFlow(HistoryState(emptyList()))
    val historyStateFlow = historyState.asStateFlow()

    /**
     * tryEmit never suspends: with no collector a message is lost, and once four wait for a slow
     * collector further ones are dropped.
     */
    private val messages = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val messageFlow = messages.asSharedFlow()

    /** Orders of the sales voided from this screen. */
    private val voidedSaleIds = LinkedHashSet<Int>()

    /**
     * Day, month, hour and minute, with no year, in the device locale.
     */
    private val dateFormat = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())

    /**
     * The open shift's `openedAt` as epoch millis; 0 when it is blank or cannot be parsed,
     * null when no shift is mirrored.
     */
    suspend fun readShiftOpenedAt(): Long? {
        val json = shiftDao.get()?.json ?: return null
        return try {
            val openedAt = org.json.JSONObject(json).optString("openedAt", "")
            if (openedAt.isBlank()) 0L else java.time.Instant.parse(openedAt).toEpochMilli()
        } catch (e: Exception) {
            0L
        }
    }

    fun refreshHistory() {
        viewModelScope.launch(block = RefreshHistory(this))
    }

    /**
     * Lists the sales of the open shift (all stored sales when no shift is mirrored), newest first,
     * as history entries.
     */
    private class RefreshHistory(private val vm: SalesHistoryViewModel) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Both null (no shift) and 0 (blank or bad openedAt) leave the filter keeping every
            // row whose createdAt is not negative.
            val since = vm.readShiftOpenedAt() ?: 0L
            val entries = vm.dao.selectAll().filter { it.createdAt >= since }.mapNotNull { row ->
                try {
                    val obj = org.json.JSONObject(row.json)
                    val items = obj.optJSONArray("items")
                    var count = 0
                    // Sums qty over items, counting 0 for a missing array, element or qty; e.g.
                    // quantities 2 and 3 give 5.
                    for (i in 0 until (items?.length() ?: 0)) count += items!!.optJSONObject(i)?.optInt("qty", 0) ?: 0
                    val voided = row.order in vm.voidedSaleIds
                    HistoryEntry(
                        row.order, obj.optLong("total", 0L), obj.optString("method", "tunai"), count,
                        obj.optString("cashierName", ""), vm.dateFormat.format(java.util.Date(row.createdAt)),
                        row.createdAt, obj.optString("code", ""), !voided, voided,
                    )
                } catch (e: Exception) {
                    // A row whose JSON cannot be parsed is left out instead of failing the whole
                    // refresh.
                    null
                }
            }
            // Entries keep the DAO's row order; no sorting happens here.
            vm.historyState.value = HistoryState(entries)
        }
    }

    fun voidSale(entry: HistoryEntry, reason: String, ownerPin: String) {
        viewModelScope.launch {
            // Only sales that carry a server code can be voided.
            val saleId = entry.code
            if (saleId.isNullOrBlank()) {
                messages.tryEmit("Penjualan ini tidak bisa dibatalkan (tanpa kode server).")
                return@launch
            }
            // Voiding needs a connection.
            if (!connectivityCheck()) {
                messages.tryEmit("Tidak ada koneksi. Pembatalan butuh internet.")
                return@launch
            }
            try {
                // A thrown error skips the bookkeeping below, so the sale stays unmarked.
                api.voidSale(
                    saleId,
                    mapOf("reason" to reason.trim(), "pin" to ownerPin.trim()),
                )
                // Keyed by the local order, since that is what RefreshHistory checks against.
                voidedSaleIds.add(entry.order)
                messages.tryEmit("Penjualan dibatalkan.")
                // Reloads the history so it reflects the void.
                refreshHistory()
            } catch (ex: ApiException) {
                // A string error field in the response body wins; otherwise the HTTP code picks
                // the text, e.g. 404 gives the not-found message.
                val message = ex.body?.get("error") as? String ?: when (ex.code) {
                    403 -> "Butuh PIN pemilik yang benar, dan hanya penjualan shift ini yang bisa dibatalkan."
                    404 -> "Penjualan tidak ditemukan (mungkin belum tersinkron)."
                    else -> "Gagal membatalkan penjualan (${ex.code})."
                }
                messages.tryEmit(message)
            } catch (e: Exception) {
                // Any other failure, such as a network error, gets one retry message.
                messages.tryEmit("Gagal terhubung. Coba lagi.")
            }
        }
    }

}
