/*
 * Holds the log tag used for constraint checks and starts listening for one work item's constraint
 * changes on a dispatcher. The caller keeps the returned job, which is the parent of the launched
 * ConstraintsListenTask, so cancelling it stops the listening.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;
import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public abstract class ConstraintsTrackerKt {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        TAG = tag;
    }

    /**
     * Starts listening for constraint changes of the given work on the dispatcher and returns
     * the job that runs the listening.
     */
    public static final CompletableJob listenForConstraints(WorkConstraintsChecker checker, WorkSpec workSpec,
            CoroutineDispatcher dispatcher, OnConstraintsChangedListener listener) {
        // Created with no parent, so the caller's own coroutine does not cancel the listening. It
        // ends when this job is cancelled or the task finishes.
        CompletableJob job = JobKt.Job(null);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(job)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ConstraintsListenTask(checker, workSpec, listener, null));
        return job;
    }
}
