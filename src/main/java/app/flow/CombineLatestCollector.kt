/*
 * Combines several flows by keeping the latest value of each and calling the combiner once every
 * flow has produced at least one value. Each flow is collected in its own coroutine in the given
 * scope, and indexed values arrive over one shared channel that the loop drains in rounds.
 */
package app.flow

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CombineLatestCollector(
    private val valuesProvider: () -> Array<Any?>?,
    private val combiner: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val collector: FlowCollector<Any?>,
    private val flows: Array<Flow<Any?>>,
) {
    private object Unset

    suspend fun collect(scope: CoroutineScope) {
        val size = flows.size
        if (size == 0) return

        val values = arrayOfNulls<Any?>(size)
        // Unset marks empty slots, so a flow that emits null still counts as having a value.
        values.fill(Unset)

        val channel = Channel<IndexedValue<Any?>>(size)
        val counter = AtomicInteger(size)
        for (idx in 0 until size) {
            scope.launch {
                flows[idx].collectIndexed(counter, channel, idx)
            }
        }

        var unset = size
        // seen stores the current round's byte per index, so bumping seenByte starts a new round
        // without clearing the array.
        val seen = ByteArray(size)
        var seenByte: Byte = 1

        while (true) {
            // A closed channel ends collection.
            var pair = channel.receiveCatching().getOrNull() ?: return

            // Drain what is already queued, but stop once a flow emits twice in this round
            do {
                val idx = pair.index
                val oldValue = values[idx]
                values[idx] = pair.value
                if (oldValue === Unset) unset--

                if (seen[idx] == seenByte) break

                seen[idx] = seenByte

                pair = channel.tryReceive().getOrNull() ?: break
            } while (true)

            if (unset == 0) {
                val output = valuesProvider()
                if (output == null) {
                    combiner(collector, values)
                } else {
                    // With a provided array the combiner gets a copy; otherwise it receives the
                    // working array itself.
                    System.arraycopy(values, 0, output, 0, size)
                    combiner(collector, output)
                }
            }

            seenByte++
        }
    }
}
