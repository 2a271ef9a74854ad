package commands;

import java.util.concurrent.Executor;

import app.util.WorkGenerationalId;
import androidx.work.Logger;
import work.TimeLimitExceededListener;

/** Stops a work item on its executor once the item's time limit is exceeded. */
public final class TimeLimitCommandHandler implements TimeLimitExceededListener {
    public static final String TAG = Logger.tagWithPrefix("DelayMetCommandHandler");
    public final Executor executor;
    public final Runnable stopWork;

    public TimeLimitCommandHandler(Executor executor, Runnable stopWork) {
        this.executor = executor;
        this.stopWork = stopWork;
    }

    @Override
    public void onTimeLimitExceeded(WorkGenerationalId id) {
        Logger.get().debug(TAG, "Exceeded time limits on execution for " + id);
        this.executor.execute(new CommandRunnable(this));
    }
}
