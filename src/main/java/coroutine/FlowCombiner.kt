package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** kotlinx.coroutines' combine of three flows, called with the caller's continuation first. */
object FlowCombiner {
    /**
     * Collects into [collector] the transform of the latest values of [flows] each time one of
     * them emits; returns COROUTINE_SUSPENDED while it runs.
     */
    @JvmStatic
    fun combineInternal(
        completion: Continuation<Unit>,
        arrayFactory: Any?,
        transform: Function4<Any?, Any?, Any?, Continuation<Any?>, Any?>,
        collector: FlowCollector<Any?>,
        flows: Array<Flow<Any?>>,
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val combiner = transform as suspend (Any?, Any?, Any?) -> Any?
        return suspend {
            combine(flows.asList()) { values -> combiner(values[0], values[1], values[2]) }.collect(collector)
        }.startCoroutineUninterceptedOrReturn(completion)
    }
}
