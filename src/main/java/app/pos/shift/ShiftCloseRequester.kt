package app.pos.shift

import androidx.lifecycle.viewModelScope
import api.ApiException
import com.dorralin.core.net.model.ShiftCloseRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ShiftViewModel.requestShiftClose(countedCash: Long) {
    viewModelScope.launch {
        _shiftState.value = ShiftState.Loading

        try {
            // Queued outbox entries are sent before closing. A flush failure never blocks the
            // close.
            outboxEngine.flush()
        } catch (_: Throwable) {
            // Best-effort only
        }

        // Offline closes only locally, so no reconciliation is shown.
        if (!connectivity.isOnline) {
            resetLocalShift()
            _shiftState.value = ShiftState.Closed(null)
            return@launch
        }

        val response = try {
            api.closeShift(ShiftCloseRequest(countedCash))
        } catch (e: Throwable) {
            val http = e as? ApiException
            if (http != null && http.code == 404) {
                // Not found on the server: reset local state and report the shift as closed.
                resetLocalShift()
                _shiftState.value = ShiftState.Closed(null)
                return@launch
            }
            _shiftState.value = ShiftState.Error(
                "Gagal tutup shift: ${http?.message ?: e.message ?: "Error"}"
            )
            return@launch
        }

        // Reached only after the server accepted the close.
        closeShiftLocally()

        _shiftState.value = ShiftState.Closed(response.reconciliation)
    }
}

/**
 * The close request in the form the Java callers hand to launch (the close itself runs in the view
 * model's scope).
 */
class ShiftCloseRequester(
    private val viewModel: ShiftViewModel,
    private val countedCash: Long,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.requestShiftClose(countedCash)
        return Unit
    }
}
