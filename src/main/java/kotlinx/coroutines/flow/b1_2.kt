package kotlinx.coroutines.flow

/** A mutable state flow of kotlinx.coroutines; j sets its value. */
class b1_2(private val flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    fun j(value: Any?) {
        flow.value = value
    }
}
