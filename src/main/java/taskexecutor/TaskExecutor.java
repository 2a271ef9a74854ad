package taskexecutor;

import java.util.concurrent.Executor;

/** WorkManager's task executor; executor runs on the main thread. */
public final class TaskExecutor {
    public final androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor;
    public final Executor executor;

    public TaskExecutor(androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
        this.executor = taskExecutor.getMainThreadExecutor();
    }
}
