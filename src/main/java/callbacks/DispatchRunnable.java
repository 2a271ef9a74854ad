package callbacks;

import work.SerialExecutor;

/** A task of a SerialExecutor: runs the command, then starts the next task. */
public final class DispatchRunnable implements Runnable {
    public final SerialExecutor executor;
    public final Runnable command;

    public DispatchRunnable(SerialExecutor executor, Runnable command) {
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            this.command.run();
        } finally {
            synchronized (this.executor.lock) {
                this.executor.scheduleNext();
            }
        }
    }
}
