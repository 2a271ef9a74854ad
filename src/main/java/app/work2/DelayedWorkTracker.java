/*
 * Holds what delayed work tracking needs: a scheduler, a handler-based runnable scheduler, a clock
 * and an empty map for pending runnables. The tag for its log output has the library's prefix.
 */
package app.work2;

import androidx.work.Logger;
import androidx.work.Clock;


import java.util.HashMap;

import work.RunnableScheduler;
import app.work.Scheduler;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler processor;
    public final RunnableScheduler runnableScheduler;
    public final Clock delegate;
    public final HashMap pendingRunnables;

    public DelayedWorkTracker(Scheduler processor, RunnableScheduler runnableScheduler, Clock delegate) {
        this.processor = processor;
        this.runnableScheduler = runnableScheduler;
        this.delegate = delegate;
        this.pendingRunnables = new HashMap();
    }
}
