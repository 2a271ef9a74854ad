package app.printer

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body passing the int to setString58_80 as is, with no range check.
 */
internal class SetIntSuspend(private val repository: PrinterViewModel, private val value: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.appPrefs.setString58_80(value)
    }
}
