package app.printer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The collectors ObserveScope launches, one per flow after the connection type. */
@Suppress("UNUSED_PARAMETER")
internal class CollectFlowN(private val fragment: PrinterFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectBluetoothState(fragment).invoke(scope)
}

@Suppress("UNUSED_PARAMETER")
internal class CollectFlowI(private val fragment: PrinterFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectUsbState(fragment).invoke(scope)
}

@Suppress("UNUSED_PARAMETER")
internal class CollectFlowK(private val fragment: PrinterFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectUsbPermission(fragment).invoke(scope)
}

@Suppress("UNUSED_PARAMETER")
internal class CollectFlowO(private val fragment: PrinterFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectUsbDevices(fragment).invoke(scope)
}

@Suppress("UNUSED_PARAMETER")
internal class CollectFlowL(private val fragment: PrinterFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectBluetoothPermission(fragment).invoke(scope)
}

@Suppress("UNUSED_PARAMETER")
internal class CollectFlowM(private val fragment: PrinterFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectBusy(fragment).invoke(scope)
}

/** The body that launches the seven collectors: the Java ObserveScope suspend lambda. */
@Suppress("UNCHECKED_CAST")
internal fun LaunchCollectors(fragment: PrinterFragment): suspend CoroutineScope.() -> Unit =
    ObserveScope(fragment, null) as suspend CoroutineScope.() -> Unit
