/*
 * Extends WorkManager's Processor so that listeners which are also ExecutionCallback are kept in a
 * list of its own as well. Every listener still reaches the superclass first. Adding records only
 * ExecutionCallback instances, while removing always tries the list, which does nothing for a
 * listener that was never recorded.
 */
package a2;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;

/**
 * WorkManager's processor that also lists the registered ExecutionCallback listeners, guarded by
 * lock.
 */
public final class ListeningProcessor extends Processor {
    public final WorkDatabase database;
    /**
     * Raw list holding only ExecutionCallback instances; read or change it only while holding
     * lock. Adding the same listener twice records it twice, and each removal drops one entry.
     */
    public final ArrayList listeners = new ArrayList();
    public final Object lock = new Object();

    public ListeningProcessor(Context context, Configuration configuration, TaskExecutor taskExecutor, WorkDatabase database) {
        super(context, configuration, taskExecutor, database);
        this.database = database;
    }

    @Override
    public void addExecutionListener(ExecutionListener listener) {
        super.addExecutionListener(listener);
        if (listener instanceof ExecutionCallback) {
            synchronized (this.lock) {
                this.listeners.add(listener);
            }
        }
    }

    @Override
    public void removeExecutionListener(ExecutionListener listener) {
        super.removeExecutionListener(listener);
        synchronized (this.lock) {
            this.listeners.remove(listener);
        }
    }
}
