package app.printer

import kotlinx.coroutines.CoroutineScope

/** The body that launches the seven collectors: the Java ObserveScope suspend lambda. */
@Suppress("UNCHECKED_CAST")
internal fun LaunchCollectors(fragment: PrinterFragment): suspend CoroutineScope.() -> Unit =
    ObserveScope(fragment, null) as suspend CoroutineScope.() -> Unit
