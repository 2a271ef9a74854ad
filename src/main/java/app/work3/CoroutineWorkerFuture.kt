package app.work3

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/** The future a CoroutineWorker completes with the result of doWork. */
val CoroutineWorker.future: SettableFuture<ListenableWorker.Result>
    get() = WorkerFutures.of(this)
