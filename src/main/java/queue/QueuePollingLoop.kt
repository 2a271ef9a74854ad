package queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class QueuePollingLoop(private val fragment: QueueSheetFragment) {
    suspend fun run(scope: CoroutineScope) {
        // Refreshes at once, then every 10 seconds until the scope is cancelled.
        fragment.queueViewModel.refresh()
        while (scope.isActive) {
            delay(10_000)
            fragment.queueViewModel.refresh()
        }
    }
}
