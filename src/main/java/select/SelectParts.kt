package select

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle

/** One run of a select: the first clause to select wins; handles are disposed once it is decided. */
interface SelectInstance<R> {
    val context: CoroutineContext

    /** Selects during registration, with the clause's result. */
    fun selectInRegFunc(internalResult: Any?)

    /** Tries to select the clause; false when another clause already won. */
    fun trySelect(clauseObject: Any, result: Any?): Boolean
}

open class SelectImplementation<R>(override val context: CoroutineContext) : SelectInstance<R> {
    private val winner = AtomicReference<Any?>(null)
    private val handles = ArrayList<DisposableHandle>()

    @Volatile
    var internalResult: Any? = null
        private set

    override fun selectInRegFunc(internalResult: Any?) {
        this.internalResult = internalResult
    }

    override fun trySelect(clauseObject: Any, result: Any?): Boolean {
        if (!winner.compareAndSet(null, clauseObject)) return false
        internalResult = result
        disposeAll()
        return true
    }

    /** The handle is disposed once the select is decided (at once if it already is). */
    fun disposeOnSelect(handle: DisposableHandle) {
        if (winner.get() != null) handle.dispose() else synchronized(handles) { handles.add(handle) }
    }

    private fun disposeAll() {
        val all = synchronized(handles) { handles.toList().also { handles.clear() } }
        all.forEach { it.dispose() }
    }
}

/** The marker placeholder of a clause without a parameter. */
object ClauseMarkers {
    @JvmField val NO_PARAM = Any()
}

/** The onTimeout clause: selects after timeout milliseconds. */
class OnTimeout(@JvmField val timeout: Long)
