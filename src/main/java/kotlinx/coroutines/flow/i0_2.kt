package kotlinx.coroutines.flow

/** A read-only view of a shared flow (kotlinx ReadonlySharedFlow). */
class i0_2(private val flow: SharedFlow<Any?>) : SharedFlow<Any?> by flow
