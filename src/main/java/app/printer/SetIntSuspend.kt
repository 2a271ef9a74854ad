package app.printer

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body passing the int to setString58_80 as is, with no range check.
 */
internal class SetIntSuspend(private val repository: PrinterViewModel, private val value: Int) : suspend (CoroutineScope) -> Unit {
    // Built from Java with the launching frame's continuation last, which is not used.
    constructor(repository: PrinterViewModel, value: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(repository, value)

    override suspend fun invoke(scope: CoroutineScope) {
        repository.appPrefs.setString58_80(value)
    }
}
