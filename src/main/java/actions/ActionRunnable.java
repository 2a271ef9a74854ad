/*
 * Links a worker's foreground request to a future. When run, it either ties the foreground future
 * to the worker's getForegroundInfoAsync result or cancels it if the run's future was already
 * cancelled.
 */
package actions;

import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;
import work.WorkForegroundRunnable;

/** Asks the worker for its ForegroundInfo, unless the run was cancelled meanwhile. */
public final class ActionRunnable implements Runnable {
    public final WorkForegroundRunnable runnable;
    public final AbstractFuture foregroundFuture;

    public ActionRunnable(WorkForegroundRunnable runnable, AbstractFuture foregroundFuture) {
        this.runnable = runnable;
        this.foregroundFuture = foregroundFuture;
    }

    @Override
    public void run() {
        // foregroundFuture must really be a SettableFuture, or this cast throws.
        SettableFuture future = (SettableFuture) this.foregroundFuture;
        if (!this.runnable.future.isCancelled()) {
            // setFuture makes the foreground future finish the same way the worker's future does,
            // including failure or cancellation.
            future.setFuture(this.runnable.worker.getForegroundInfoAsync());
        } else {
            future.cancel(true);
        }
    }
}
