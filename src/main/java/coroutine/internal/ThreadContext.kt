package coroutine.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Installs and restores the thread-local state of a context's ThreadContextElements. */
object ThreadContext {
    @JvmField val noThreadElements = Any()

    fun threadContextElements(context: CoroutineContext): Any =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        if (countOrElement == 0) return noThreadElements
        val states = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
        context.fold(Unit) { _, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val typed = element as ThreadContextElement<Any?>
                states.add(typed to typed.updateThreadContext(context))
            }
        }
        return states
    }

    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        if (oldState === noThreadElements) return
        @Suppress("UNCHECKED_CAST")
        (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()
            .forEach { (element, state) -> element.restoreThreadContext(context, state) }
    }
}
