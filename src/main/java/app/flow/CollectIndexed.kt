package app.flow

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield

/** Sends each value with the flow's index; the last flow to finish closes the channel. */
suspend fun Flow<Any?>.collectIndexed(remaining: AtomicInteger, channel: SendChannel<IndexedValue<Any?>>, index: Int) {
    try {
        collect { value ->
            channel.send(IndexedValue(index, value))
            yield()
        }
    } finally {
        if (remaining.decrementAndGet() == 0) channel.close()
    }
}
