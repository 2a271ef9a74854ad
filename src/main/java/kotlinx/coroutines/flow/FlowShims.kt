@file:JvmName("FlowShims")

package kotlinx.coroutines.flow

/** MutableStateFlow as the decompiled code names it: [j] sets the value. */
class b1_2<T>(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    fun j(value: T) {
        flow.value = value
    }
}

/** A read-only view of a state flow (asStateFlow). */
class j0_2<T>(private val flow: StateFlow<T>) : StateFlow<T> by flow

/** MutableSharedFlow as the decompiled code names it. */
class n0_2<T>(private val flow: MutableSharedFlow<T>) : MutableSharedFlow<T> by flow

/** A read-only view of a shared flow (asSharedFlow). */
class i0_2<T>(private val flow: SharedFlow<T>) : SharedFlow<T> by flow

/** The flow factories: [b] is MutableStateFlow(value), [a] a MutableSharedFlow with that much extra buffer. */
object o0_2 {
    @JvmStatic
    fun <T> b(value: T): b1_2<T> = b1_2(MutableStateFlow(value))

    @JvmStatic
    fun <T> a(extraBufferCapacity: Int): n0_2<T> = n0_2(MutableSharedFlow(extraBufferCapacity = extraBufferCapacity))
}
