/*
 * Schedules delayed callbacks by posting them to one Handler and cancels them by removing them
 * from it. The no-argument constructor uses the main thread's looper.
 */
package work;

import android.os.Handler;
import android.os.Looper;

/** Runs delayed callbacks on a handler (WorkManager's default RunnableScheduler). */
public class RunnableScheduler implements androidx.work.RunnableScheduler {
    public final Handler handler;

    public RunnableScheduler() {
        this(new Handler(Looper.getMainLooper()));
    }

    public RunnableScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void scheduleWithDelay(long delayInMillis, Runnable runnable) {
        this.handler.postDelayed(runnable, delayInMillis);
    }

    @Override
    public void cancel(Runnable runnable) {
        // Drops every post of this runnable that is still pending on the handler.
        this.handler.removeCallbacks(runnable);
    }
}
