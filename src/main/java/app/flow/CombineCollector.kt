/*
 * Wraps a suspending combiner together with a fixed collector, so callers only pass the coroutine
 * scope when invoking it.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CombineCollector(
    private val combiner: suspend (CoroutineScope, FlowCollector<Any?>) -> Unit,
    private val collector: FlowCollector<Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        combiner(scope, collector)
    }
}
