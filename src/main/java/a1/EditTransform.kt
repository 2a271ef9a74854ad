package a1

import kotlin.coroutines.Continuation

/** The edit transform: runs the block on the current value and keeps that value. */
class EditTransform(private val block: suspend (Any?) -> Unit, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(current: Any?): Any? {
        block(current)
        return current
    }
}
