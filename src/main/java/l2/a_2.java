package l2;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/** WorkManager's task executor; a is its serial executor. */
public final class a_2 extends WorkManagerTaskExecutor {
    public final j2.o_2 a;

    public a_2(Executor backgroundExecutor) {
        super(backgroundExecutor);
        this.a = new j2.o_2(getSerialTaskExecutor());
    }
}
