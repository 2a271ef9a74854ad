package scheduling;

import android.os.Handler;

/** The handler-based RunnableScheduler under the name the timers use. */
public final class RunnableScheduler extends work.RunnableScheduler {
    public RunnableScheduler(Handler handler) {
        super(handler);
    }
}
