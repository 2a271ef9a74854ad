package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Runs a store's suspend block from plain code: waiting for its result, or detached. */
object ConnectContinuation {
    @JvmStatic
    fun runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        runBlocking(context, block)

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    fun runDetached(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(Dispatchers.IO, block = block)
}
