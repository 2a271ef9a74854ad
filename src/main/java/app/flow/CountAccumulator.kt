/*
 * Holds a fold function that counts coroutine context elements, adding one per element.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

class CountAccumulator {
    companion object {
        val COUNTER: (Int, CoroutineContext.Element) -> Int = { accumulator: Int, _ -> accumulator + 1 }
    }
}
