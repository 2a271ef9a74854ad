/*
 * Runs when a work timer fires. Under WorkTimer's lock it removes the timer entry and its
 * listener. If a listener was registered, it hands a CommandRunnable for that
 * TimeLimitCommandHandler to the handler's executor. If the entry was already gone, for example
 * after stopTimer, it only logs that the timer is complete.
 */
package work;

import commands.CommandRunnable;
import commands.TimeLimitCommandHandler;
import app.util.WorkGenerationalId;
import androidx.work.Logger;

public final class WrkTimerRunnable implements Runnable {

    public final WorkTimer workTimer;

    public final WorkGenerationalId id;

    public WrkTimerRunnable(WorkTimer workTimer, WorkGenerationalId workGenerationalId) {
        this.workTimer = workTimer;
        this.id = workGenerationalId;
    }

    @Override
    public final void run() {
        synchronized (this.workTimer.lock) {
            if ((WrkTimerRunnable) this.workTimer.timers
                    .remove(this.id) != null) {
                TimeLimitExceededListener listener =
                        (TimeLimitExceededListener) this.workTimer.listeners
                                .remove(this.id);

                if (listener != null) {
                    // The cast throws ClassCastException for any listener type other than
                    // TimeLimitCommandHandler.
                    TimeLimitCommandHandler handler = (TimeLimitCommandHandler) listener;
                    Logger.get().debug(TimeLimitCommandHandler.TAG,
                            "Exceeded time limits on execution for " + this.id);
                    handler.executor.execute(new CommandRunnable(handler));
                }

                return;
            }

            Logger.get().debug("WrkTimerRunnable", String.format("Timer with %s is already marked as " +
                    "complete.", new Object[]{this.id}));
        }
    }

}
