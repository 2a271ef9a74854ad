package kotlinx.coroutines.flow

/** A read-only view of a state flow (kotlinx ReadonlyStateFlow); e is the flow it shows. */
class j0_2(@JvmField val e: StateFlow<Any?>) : StateFlow<Any?> by e
