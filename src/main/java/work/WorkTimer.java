/*
 * Tracks per-work timers and their time-limit listeners in two maps keyed by WorkGenerationalId,
 * both guarded by one lock that WrkTimerRunnable also takes.
 */
package work;

import java.util.HashMap;

import app.util.WorkGenerationalId;
import androidx.work.RunnableScheduler;
import androidx.work.Logger;

public final class WorkTimer {

    public static final String TAG = Logger.tagWithPrefix("WorkTimer");

    public final RunnableScheduler scheduler;

    public final HashMap timers;

    public final HashMap listeners;

    public final Object lock;

    public WorkTimer(RunnableScheduler runnableScheduler) {
        this.scheduler = runnableScheduler;
        this.timers = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
    }

    public final void stopTimer(WorkGenerationalId workGenerationalId) {
        synchronized (this.lock) {
            // Removing the timer first makes stopping and expiry exclusive: whichever removes the
            // entry under the lock wins. The listener is dropped only when a timer was present.
            if ((WrkTimerRunnable) this.timers
                    .remove(workGenerationalId) != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workGenerationalId);
                this.listeners.remove(workGenerationalId);
            }
        }
    }

}
