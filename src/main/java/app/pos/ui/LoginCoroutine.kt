/*
 * Exchanges a login code for a session through the API and records the result on the
 * AuthViewModel. It sets the search state to loading and turns any failure into an error state
 * with a user-facing message. On success it stores the session token, business and branch details,
 * marks the holder logged in, signals searchEvents and starts a background sync in the given
 * scope.
 */
package app.pos.ui

import api.ApiException
import app.work.CompatUtils
import auth.LoggedIn
import com.dorralin.core.net.model.TokenRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.coroutines.Continuation

class LoginCoroutine(
    private val viewModel: AuthViewModel,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    /** The form the view model launches: the lookup as a coroutine block. */
    constructor(viewModel: AuthViewModel, token: String, completion: Continuation<*>?) : this(viewModel, token)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        viewModel.searchState.value = LoadingState.INSTANCE
        val resp = try {
            viewModel.api.authToken(TokenRequest(token))
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error.
            if (ex is CancellationException) throw ex
            // Look through the cause chain for an HTTP error from the API.
            val apiErr = generateSequence(ex, ThrowableSelector.GET_CAUSE)
                .filterIsInstance<ApiException>().firstOrNull()
            // A 503 ApiException anywhere in the cause chain gives the busy message, and an
            // IOException with no ApiException gives the connection message. Every other failure,
            // including other HTTP codes, gives the invalid code message.
            val msg = when {
                apiErr?.code == 503 -> "Server sedang sibuk. Coba lagi."
                apiErr == null && ex is IOException -> "Tidak bisa terhubung. Cek koneksi."
                else -> "Kode tidak valid atau kedaluwarsa."
            }
            viewModel.searchState.value = ErrorState(msg)
            return
        }
        val sessionToken = resp.sessionToken
        // A reply with ok false or an empty token counts as an invalid code, and nothing is
        // stored.
        if (!resp.ok || sessionToken.isNullOrEmpty()) {
            viewModel.searchState.value = ErrorState("Kode tidak valid atau kedaluwarsa.")
            return
        }
        viewModel.secureStore.write(sessionToken)
        val biz = resp.business?.name.orEmpty()
        val branch = resp.branch?.name.orEmpty()
        val cashier = resp.user?.name.orEmpty()
        val json = buildString {
            // Backslashes and quotes in names are escaped, and cashier is left out when empty.
            // Business A with branch B gives {"business":"A","branch":"B"}.
            append("""{"business":"${CompatUtils.escapeJson(biz)}","branch":"${CompatUtils.escapeJson(branch)}""")
            if (cashier.isNotEmpty()) append("""","cashier":"${CompatUtils.escapeJson(cashier)}""")
            append("\"}")
        }
        viewModel.appPrefs.setBusiness(json)
        resp.branch?.id?.takeIf { it.isNotEmpty() }?.let { viewModel.appPrefs.setBranch(it) }
        resp.business?.id?.takeIf { it.isNotEmpty() }?.let { viewModel.appPrefs.setBusinessId(it) }
        // The pinned cashier is trimmed first, so a blank name is not passed to setTheme.
        resp.pinnedCashier?.trim().takeUnless { it.isNullOrEmpty() }?.let { viewModel.appPrefs.setTheme(it) }
        viewModel.stateHolder.value = LoggedIn
        viewModel.searchState.value = IdleState.INSTANCE
        viewModel.searchEvents.tryEmit(Unit)
        // Runs after all state is set; BackgroundSync swallows failures, so a failed sync leaves
        // the login in place.
        scope.launch { BackgroundSync(viewModel).run() }
    }
}
