package kotlinx.coroutines.flow

/** A MutableStateFlow; j sets its value. */
interface b1_2<T> : MutableStateFlow<T> {
    fun j(value: T) {
        this.value = value
    }
}
