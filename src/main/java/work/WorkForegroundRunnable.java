/*
 * Prepares a worker's foreground step and reports completion through future. For expedited work
 * below API 31, it posts an ActionRunnable with a second future to the main-thread executor and
 * attaches a ForegroundInfoListener to that future, also on the main thread. In every other case
 * it completes future with null at once.
 */
package work;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.model.WorkSpec;

import actions.ActionRunnable;
import callbacks.ForegroundInfoListener;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import workruntime.ForegroundUpdater;
import androidx.work.ListenableWorker;
import androidx.work.Logger;

public final class WorkForegroundRunnable implements Runnable {

    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");

    public final SettableFuture future;

    public final Context context;

    public final WorkSpec workSpec;

    public final ListenableWorker worker;

    public final ForegroundUpdater foregroundUpdater;

    public final TaskExecutor taskExecutor;

    public WorkForegroundRunnable(Context context, WorkSpec spec, ListenableWorker worker,
            ForegroundUpdaterImpl updater, TaskExecutor taskExecutor) {
        this.future = SettableFuture.create();
        this.context = context;
        this.workSpec = spec;
        this.worker = worker;
        this.foregroundUpdater = updater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Expedited work on platforms before API 31 goes through the task executor
        if (this.workSpec.expedited && Build.VERSION.SDK_INT < 31) {
            AbstractFuture foregroundFuture = SettableFuture.create();
            this.taskExecutor.getMainThreadExecutor().execute(new ActionRunnable(this, foregroundFuture));
            // addListener runs the listener on the main-thread executor once foregroundFuture
            // completes, even if it completed before this call.
            foregroundFuture.addListener(new ForegroundInfoListener(
                    this, foregroundFuture), this.taskExecutor.getMainThreadExecutor());
            return;
        }

        this.future.set(null);
    }

}
