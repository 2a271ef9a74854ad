package app.work3;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

/** Reads the result future of a CoroutineWorker (held by the worker for the work library). */
final class WorkerFutures {
    private WorkerFutures() {
    }

    static SettableFuture<ListenableWorker.Result> of(CoroutineWorker worker) {
        return worker.getFuture$work_runtime_release();
    }
}
