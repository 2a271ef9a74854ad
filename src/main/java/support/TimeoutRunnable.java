package support;

import androidx.work.WorkInfo;

import app.work2.DelayedWorkScheduler;
import work.WorkToken;

/** Stops a run that has hit the scheduler's time limit, with the timeout stop reason. */
public final class TimeoutRunnable implements Runnable {
    public final DelayedWorkScheduler scheduler;
    public final WorkToken token;

    public TimeoutRunnable(DelayedWorkScheduler scheduler, WorkToken token) {
        this.scheduler = scheduler;
        this.token = token;
    }

    @Override
    public void run() {
        this.scheduler.launcher.stopWorkWithReason(this.token.token, WorkInfo.STOP_REASON_TIMEOUT);
    }
}
