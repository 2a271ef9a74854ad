package k8

import kotlin.coroutines.CoroutineContext

/** A segment of a concurrent queue; g cancels the waiter in slot index. */
abstract class u_2 {
    abstract fun g(index: Int, context: CoroutineContext)
}
