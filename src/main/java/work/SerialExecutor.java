/*
 * Queues submitted commands, each wrapped in a DispatchRunnable, and hands them to the underlying
 * executor from the head of the queue. A new command starts the drain only when active is null.
 * Both execute and the queue access it performs are guarded by lock.
 */
package work;

import callbacks.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    public final Executor executor;

    public final ArrayDeque tasks;

    public final Object lock;

    public Runnable active;

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public final void scheduleNext() {
        // poll returns null on an empty queue, which resets active to null so the next execute
        // restarts the drain.
        Runnable next = (Runnable) this.tasks.poll();

        this.active = next;
        if (next != null) {
            this.executor.execute(next);
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.lock) {
            this.tasks.add(new DispatchRunnable(this, command));

            // Start draining the queue if nothing is running yet
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

}
