/*
 * Builds WorkManager's implementation from a context, configuration, task executor, database,
 * schedulers, processor and trackers that the caller has already made, and passes each one
 * straight to the superclass.
 */
package a2;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/** A WorkManager built from its parts. */
public final class AssembledWorkManager extends WorkManagerImpl {
    public AssembledWorkManager(Context context, Configuration configuration, TaskExecutor taskExecutor, WorkDatabase database,
            List<? extends Scheduler> schedulers, ListeningProcessor processor, Trackers trackers) {
        // The schedulers are copied into a new ArrayList because a List<? extends Scheduler> can't
        // be passed where List<Scheduler> is required; the caller's list itself is not handed on.
        super(context, configuration, taskExecutor, database, new ArrayList<Scheduler>(schedulers), processor, trackers);
    }
}
