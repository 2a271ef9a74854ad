package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The coroutine contexts the stores run their I/O on. */
object Contexts {
    @JvmField
    val io: CoroutineContext = Dispatchers.IO
}
