package b2;

import android.content.Context;

import androidx.work.impl.background.greedy.GreedyScheduler;

/** WorkManager's in-process scheduler for work whose constraints are met. */
public final class c_2 extends GreedyScheduler implements app.work.Scheduler {
    public c_2(Context context, z1.d_2 configuration, g2.l_2 trackers, a2.q_2 processor, a2.f0_2 launcher, l2.a_2 taskExecutor) {
        super(context, configuration.a, trackers.a, processor, launcher, taskExecutor);
    }
}
