package queue

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** A queue job in the form the Java side hands to launch as the coroutine's body. */
interface QueueJob : (CoroutineScope, Continuation<Unit>) -> Any?

/** Runs [block] as the body of the coroutine [completion] belongs to. */
internal fun start(block: suspend () -> Unit, completion: Continuation<Unit>): Any? =
    block.startCoroutineUninterceptedOrReturn(completion)
