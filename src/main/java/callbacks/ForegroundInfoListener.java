/*
 * Runs after the worker's foreground-info future completes. It passes the info to the worker's
 * setForegroundAsync, and the outcome or any error goes into the runnable's own future.
 */
package callbacks;

import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.futures.AbstractFuture;

import androidx.work.Logger;
import work.WorkForegroundRunnable;

/** Sets the worker's foreground notification once its ForegroundInfo is ready. */
public final class ForegroundInfoListener implements Runnable {
    public final WorkForegroundRunnable runnable;
    public final AbstractFuture foregroundFuture;

    public ForegroundInfoListener(WorkForegroundRunnable runnable, AbstractFuture foregroundFuture) {
        this.runnable = runnable;
        this.foregroundFuture = foregroundFuture;
    }

    @Override
    public void run() {
        // If the runnable's future was already cancelled, the step is skipped and the notification
        // is never set.
        if (this.runnable.future.isCancelled()) {
            return;
        }
        try {
            // get does not block here when this runs after the future completes. Any failure it
            // throws lands in the catch below.
            ForegroundInfo info = (ForegroundInfo) this.foregroundFuture.get();
            // A null result is turned into an exception, which the catch then stores in the
            // runnable's future.
            if (info == null) {
                throw new IllegalStateException("Worker was marked important (" + this.runnable.workSpec.workerClassName
                        + ") but did not provide ForegroundInfo");
            }
            Logger.get().debug(WorkForegroundRunnable.TAG, "Updating notification for " + this.runnable.workSpec.workerClassName);
            // The runnable's future now follows the future from setForegroundAsync, so it
            // completes when the notification update does.
            this.runnable.future.setFuture(this.runnable.worker.setForegroundAsync(info));
        } catch (Throwable throwable) {
            this.runnable.future.setException(throwable);
        }
    }
}
