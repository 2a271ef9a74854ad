package app.printer

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores the given value as the include-nearby Bluetooth preference.
 */
internal class SetVisibleSuspend(private val repository: PrinterViewModel, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.appPrefs.setBtIncludeNearby(enabled)
    }
}
