/*
 * Holds what a foreground updater works with: the foreground processor, the task executor and the
 * WorkSpec DAO of the given database. The constructor only stores these references and fetches the
 * DAO once.
 */
package work;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import workruntime.ForegroundUpdater;
import androidx.work.Logger;

public final class ForegroundUpdaterImpl implements ForegroundUpdater {

    public final ForegroundProcessor processor;

    public final TaskExecutor taskExecutor;

    public final WorkSpecDao workSpecDao;

    static {
        // The created tag is discarded. Only the tagWithPrefix call itself runs.
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public ForegroundUpdaterImpl(WorkDatabase workDatabase, ForegroundProcessor processor, TaskExecutor
            workTaskExecutor) {
        this.processor = processor;
        this.taskExecutor = workTaskExecutor;
        // workDatabase must be non-null, because workSpecDao is called on it immediately.
        this.workSpecDao = workDatabase.workSpecDao();
    }

}
