/*
 * Hands each finished-work notification to an executor. onExecuted packages the listener list, the
 * work's generational id, the configuration and the database into a RescheduleRunnable and submits
 * it to the executor given at construction. The needsReschedule flag it receives is not passed on
 * to the runnable.
 */
package app.work;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionDispatcher implements a2.ExecutionCallback {

    public final Executor executor;
    public final List listeners;
    public final Configuration configuration;
    public final WorkDatabase database;

    public ExecutionDispatcher(Executor executor, List workDaoDependencyDao, Configuration configuration, WorkDatabase workDatabase ) {

        this.executor = executor;
        this.listeners = workDaoDependencyDao;
        this.configuration = configuration;
        this.database = workDatabase;
    }

    @Override
    public final void onExecuted(app.util.WorkGenerationalId id, boolean needsReschedule) {

        Configuration configuration = this.configuration;
        WorkDatabase database = this.database;
        List listeners = this.listeners;

        a2.RescheduleRunnable runnable =
                new a2.RescheduleRunnable(
                        listeners,
                        id,
                        configuration,
                        database
                );

        this.executor.execute(runnable);
    }
}
