package app.work3

import androidx.work.impl.utils.futures.SettableFuture

/** Holds the future a worker's foreground-info request completes. */
class ProgressUpdater {
    val future: SettableFuture<Any?> = SettableFuture.create()
}
