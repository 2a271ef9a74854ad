/*
 * Tracks the point-of-sale shift for the UI and reconciles it with the server. loadShiftState
 * reads the daily tally and the stored shift record and publishes them as an Open state.
 * syncShiftFromServer asks the server for the current shift and wipes local shift data when the
 * server reports none. Both local-clear methods drop the stored shift JSON, reset the tally and
 * restore the theme and paper settings.
 */
package app.pos.shift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorralin.core.data.dao.DailyTallyDao
import com.dorralin.core.data.dao.ShiftDao
import com.dorralin.core.net.ApiService
import app.settings.PosSettings as AppPreferences
import app.sync.NetworkMonitor
import app.sync.OutboxEngine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ShiftViewModel(
    internal val api: ApiService,
    private val shiftDao: ShiftDao,
    private val dailyTallyDao: DailyTallyDao,
    private val appPrefs: AppPreferences,
    internal val outboxEngine: OutboxEngine,
    internal val connectivity: NetworkMonitor,
) : ViewModel() {

    internal val _shiftState = MutableStateFlow<ShiftState>(IdleState.INSTANCE)
    val shiftState = _shiftState.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    /** The state and the message as the Java collectors set them. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val mutableShiftState = _shiftState as MutableStateFlow<Any?>
    @Suppress("UNCHECKED_CAST")
    @JvmField val mutableMessage = _message as MutableStateFlow<Any?>

    suspend fun closeShiftLocally() {
        shiftDao.clearJson()
        dailyTallyDao.reset()
        appPrefs.setTheme(null)
        appPrefs.setPaper(1)
    }

    suspend fun resetLocalShift() {
        shiftDao.clearJson()
        dailyTallyDao.reset()
        appPrefs.setPaper(1)
        appPrefs.setTheme(null)
    }

    fun loadShiftState() {
        viewModelScope.launch {
            val tally = dailyTallyDao.get()
            // True only when a stored record exists and its json is non-null.
            val hasShift = shiftDao.get()?.json != null
            // A missing tally shows as zero totals, and the state is Open even with no shift; only
            // the message differs.
            _shiftState.value = ShiftState.Open(
                gross = tally?.gross ?: 0L,
                cashSales = tally?.cash ?: 0L,
                qrisSales = tally?.qris ?: 0L,
                message = if (hasShift) "Shift aktif" else "Tidak ada shift aktif",
            )
        }
    }

    private var syncing = false
    fun syncShiftFromServer() {
        // Blocks overlapping requests; every path after launch clears the flag again.
        if (syncing) return
        if (!connectivity.started) return
        syncing = true
        viewModelScope.launch {
            // only check if there's a local shift
            val localShift = shiftDao.get()?.json
            if (localShift == null) { syncing = false; return@launch }
            // Any exception becomes null, so a failed request leaves the local shift untouched.
            val resp = runCatching { api.getCurrentShift() }.getOrNull()
            syncing = false
            if (resp == null) return@launch
            // server has no open shift: drop the local one
            if (resp.ok && resp.shift == null) {
                resetLocalShift()
                _message.value = "Shift sebelumnya sudah ditutup."
            }
        }
    }
}
