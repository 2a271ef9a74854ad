/*
 * WorkManager's GreedyScheduler, also typed as app.work.Scheduler so it can be handed to code that
 * expects that interface.
 */
package b2;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkLauncher;
import androidx.work.impl.background.greedy.GreedyScheduler;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's in-process scheduler for work whose constraints are met. */
public final class AppGreedyScheduler extends GreedyScheduler implements app.work.Scheduler {
    public AppGreedyScheduler(Context context, Configuration configuration, Trackers trackers, a2.ListeningProcessor processor, WorkLauncher launcher, TaskExecutor taskExecutor) {
        // All six arguments go to GreedyScheduler unchanged. The subclass adds no state and no
        // behaviour.
        super(context, configuration, trackers, processor, launcher, taskExecutor);
    }
}
