/*
 * Runs after a work run ends. Each scheduler first cancels the work spec by its id. Then
 * Schedulers.schedule gets the same list, so scheduling starts from a cancelled state.
 */
package a2;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;

import java.util.List;

import app.util.WorkGenerationalId;

/** After a run ends: cancels the work in every scheduler, then schedules what is eligible again. */
public final class RescheduleRunnable implements Runnable {
    /**
     * Raw list; every element must be a Scheduler, or the cast in run throws ClassCastException.
     */
    public final List schedulers;
    public final WorkGenerationalId id;
    public final Configuration configuration;
    public final WorkDatabase database;

    public RescheduleRunnable(List schedulers, WorkGenerationalId id, Configuration configuration, WorkDatabase database) {
        this.schedulers = schedulers;
        this.id = id;
        this.configuration = configuration;
        this.database = database;
    }

    @Override
    public void run() {
        // Only the spec id is passed to cancel, not the generation held in id.
        for (Object scheduler : this.schedulers) {
            ((Scheduler) scheduler).cancel(this.id.workSpecId);
        }
        Schedulers.schedule(this.configuration, this.database, (List<Scheduler>) this.schedulers);
    }
}
