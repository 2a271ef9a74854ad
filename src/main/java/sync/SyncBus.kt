package sync

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** What the sale outbox reports to the top bar. */
sealed class SyncEvent {
    /** Sales still waiting for upload (pending and overflow together). */
    data class Pending(val count: Int) : SyncEvent()

    /** Sales reached the server at [at] (ISO-8601 instant, like the stored last-sync time). */
    data class Synced(val at: String) : SyncEvent()
}

/** App-wide channel of [SyncEvent]s; the latest one is replayed to a new collector. */
object SyncBus {
    private val flow = MutableSharedFlow<SyncEvent>(replay = 1, extraBufferCapacity = 16)

    val events: SharedFlow<SyncEvent> = flow.asSharedFlow()

    fun post(event: SyncEvent) {
        flow.tryEmit(event)
    }
}
