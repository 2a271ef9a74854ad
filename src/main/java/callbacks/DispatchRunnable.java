package callbacks;

import androidx.work.ForegroundInfo;

import app.work3.Logger;
import androidx.work.impl.utils.futures.AbstractFuture;
import work.SerialExecutor;
import work.WorkForegroundRunnable;

/**
 * Kind 10: a task of a SerialExecutor, which starts the next task when it ends. Kind 11: sets
 * the worker's foreground notification once its ForegroundInfo is ready.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public DispatchRunnable(SerialExecutor executor, Runnable command, int kind) {
        this.target = executor;
        this.arg = command;
        this.kind = kind;
    }

    public DispatchRunnable(WorkForegroundRunnable runnable, int kind, AbstractFuture foregroundFuture) {
        this.target = runnable;
        this.arg = foregroundFuture;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 10) {
            SerialExecutor executor = (SerialExecutor) this.target;
            try {
                ((Runnable) this.arg).run();
            } finally {
                synchronized (executor.lock) {
                    executor.scheduleNext();
                }
            }
            return;
        }
        WorkForegroundRunnable runnable = (WorkForegroundRunnable) this.target;
        if (runnable.future.isCancelled()) {
            return;
        }
        try {
            ForegroundInfo info = (ForegroundInfo) ((AbstractFuture) this.arg).get();
            if (info == null) {
                throw new IllegalStateException("Worker was marked important (" + runnable.workSpec.workerClassName
                        + ") but did not provide ForegroundInfo");
            }
            Logger.get().debug(WorkForegroundRunnable.TAG, "Updating notification for " + runnable.workSpec.workerClassName);
            runnable.future.setFuture(runnable.worker.setForegroundAsync(info));
        } catch (Throwable throwable) {
            runnable.future.setException(throwable);
        }
    }
}
