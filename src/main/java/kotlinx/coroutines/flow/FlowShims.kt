@file:JvmName("FlowShims")

package kotlinx.coroutines.flow

/** MutableStateFlow as the decompiled code names it (its Java fields are untyped): [j] sets the value. */
class b1_2(private val flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    fun j(value: Any?) {
        flow.value = value
    }
}

/** A read-only view of a state flow (asStateFlow). */
class j0_2(private val flow: StateFlow<Any?>) : StateFlow<Any?> by flow

/** MutableSharedFlow as the decompiled code names it. */
class n0_2(private val flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow

/** A read-only view of a shared flow (asSharedFlow). */
class i0_2(private val flow: SharedFlow<Any?>) : SharedFlow<Any?> by flow

/** The flow factories: [b] is MutableStateFlow(value), [a] a MutableSharedFlow with that much extra buffer. */
object o0_2 {
    @JvmStatic
    fun b(value: Any?): b1_2 = b1_2(MutableStateFlow(value))

    @JvmStatic
    fun a(extraBufferCapacity: Int): n0_2 = n0_2(MutableSharedFlow(extraBufferCapacity = extraBufferCapacity))
}
