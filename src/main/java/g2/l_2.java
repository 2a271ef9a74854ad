package g2;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** The constraint trackers (battery, storage, network) of WorkManager. */
public final class l_2 {
    public final Trackers a;

    public l_2(Context context, TaskExecutor taskExecutor) {
        this.a = new Trackers(context, taskExecutor);
    }
}
