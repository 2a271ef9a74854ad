package a2;

import android.content.Context;

import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** A WorkManager built from its parts. */
public final class h0_2 extends WorkManagerImpl {
    public h0_2(Context context, z1.d_2 configuration, l2.a_2 taskExecutor, WorkDatabase database,
            List<? extends Scheduler> schedulers, q_2 processor, g2.l_2 trackers) {
        super(context, configuration.a, taskExecutor, database, new ArrayList<Scheduler>(schedulers), processor, trackers.a);
    }
}
