package app.printer

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores the given value as the include-nearby Bluetooth preference.
 */
internal class SetVisibleSuspend(private val repository: PrinterViewModel, private val enabled: Boolean) : suspend (CoroutineScope) -> Unit {
    // Built from Java with the launching frame's continuation last, which is not used.
    constructor(repository: PrinterViewModel, enabled: Boolean, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, enabled)

    override suspend fun invoke(scope: CoroutineScope) {
        repository.appPrefs.setBtIncludeNearby(enabled)
    }
}
