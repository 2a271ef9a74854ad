package kotlinx.coroutines.flow

/** A mutable shared flow of kotlinx.coroutines, under the name the decompiled callers use. */
class n0_2(private val flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow
