/*
 * Runs LaunchCollectors each time the fragment's view lifecycle reaches STARTED and cancels it
 * when the view stops.
 */
package app.printer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ObserveWhileStarted(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LaunchCollectors(fragment))
    }
}
