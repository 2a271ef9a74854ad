package d2;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobScheduler;

/** WorkManager's JobScheduler-based scheduler. */
public final class AppSystemJobScheduler extends SystemJobScheduler implements app.work.Scheduler {
    public AppSystemJobScheduler(Context context, WorkDatabase database, Configuration configuration) {
        super(context, database, configuration);
    }
}
