package a2;

import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** Starts and stops work on the processor through the task executor. */
public final class f0_2 implements WorkLauncher {
    public final WorkLauncherImpl launcher;

    public f0_2(q_2 processor, TaskExecutor taskExecutor) {
        this.launcher = new WorkLauncherImpl(processor, taskExecutor);
    }

    @Override
    public void startWork(StartStopToken token, WorkerParameters.RuntimeExtras extras) {
        this.launcher.startWork(token, extras);
    }

    @Override
    public void stopWork(StartStopToken token, int reason) {
        this.launcher.stopWork(token, reason);
    }
}
