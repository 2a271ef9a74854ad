package com.dorralin.pos

import com.dorralin.core.cart.CartState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/*
 * How the main screen reaches members that the tree holds under other names or in another form.
 */

/**
 * A collector compiled from a suspend lambda: a Java Function2 taking the value and the
 * continuation.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.onEach(action: Function2<T, Continuation<Unit>, Any?>): Flow<T> = onEach { value ->
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        action.invoke(value, continuation as Continuation<Unit>)
    }
}

/** The empty cart. */
fun CartState(): CartState = CartState(null, null, 3)
