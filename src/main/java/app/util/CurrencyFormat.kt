package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Lifecycle helper of the cart sheet. */
object CurrencyFormat {
    /** Runs [block] each time [owner] reaches STARTED and cancels it when it stops. */
    suspend fun repeatWithLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
