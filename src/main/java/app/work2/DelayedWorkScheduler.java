/*
 * Posts a timeout task for each work token on a handler, 90 minutes ahead, and lets the caller
 * withdraw it. A map from token to runnable, guarded by lock, connects schedule to cancel. Handler
 * calls are made outside the lock, which guards only the map.
 */
package app.work2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import support.TimeoutRunnable;

import work.RunnableScheduler;
import work.WorkLauncher;
import work.WorkToken;

public final class DelayedWorkScheduler {
    public final RunnableScheduler runnableScheduler;
    public final WorkLauncher launcher;
    public final long timeoutMillis;
    public final Object lock;
    public final LinkedHashMap scheduledRunnables;

    public DelayedWorkScheduler(RunnableScheduler runnableScheduler, WorkLauncher launcher) {
        Intrinsics.checkNotNullParameter(runnableScheduler, "runnableScheduler");
        // 90 minutes is 5,400,000 ms, so a token scheduled at time t fires at t + 5,400,000 unless
        // it is cancelled first.
        long timeoutMillis = TimeUnit.MINUTES.toMillis(90L);
        this.runnableScheduler = runnableScheduler;
        this.launcher = launcher;
        this.timeoutMillis = timeoutMillis;
        this.lock = new Object();
        this.scheduledRunnables = new LinkedHashMap();
    }

    public final void cancel(WorkToken token) {
        Runnable runnable;
        Intrinsics.checkNotNullParameter(token, "token");
        synchronized (lock) {
            // An unknown or already cancelled token returns null, and nothing is removed from the
            // handler.
            runnable = (Runnable) scheduledRunnables.remove(token);
        }
        if (runnable != null) {
            runnableScheduler.handler.removeCallbacks(runnable);
        }
    }

    public final void schedule(WorkToken token) {
        TimeoutRunnable runnable = new TimeoutRunnable(this, token);
        synchronized (lock) {
            // Scheduling a token again replaces its map entry with the new runnable. cancel then
            // finds only the latest runnable.
            Runnable put = (Runnable) scheduledRunnables.put(token, runnable);
        }
        RunnableScheduler runnableScheduler = this.runnableScheduler;
        long timeoutMillis = this.timeoutMillis;
        runnableScheduler.handler.postDelayed(runnable, timeoutMillis);
    }
}
