package a2;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;

/**
 * WorkManager's processor. e is its database; j lists the registered listeners of this app's
 * d_2 kind, guarded by k.
 */
public final class q_2 extends Processor {
    public final WorkDatabase e;
    public final ArrayList j = new ArrayList();
    public final Object k = new Object();

    public q_2(Context context, Configuration configuration, TaskExecutor taskExecutor, WorkDatabase database) {
        super(context, configuration, taskExecutor, database);
        this.e = database;
    }

    @Override
    public void addExecutionListener(ExecutionListener listener) {
        super.addExecutionListener(listener);
        if (listener instanceof d_2) {
            synchronized (this.k) {
                this.j.add(listener);
            }
        }
    }

    @Override
    public void removeExecutionListener(ExecutionListener listener) {
        super.removeExecutionListener(listener);
        synchronized (this.k) {
            this.j.remove(listener);
        }
    }
}
