/*
 * Runnable that reports one work id's completion to every listener registered on a
 * ListeningProcessor, passing needsReschedule, which the constructor always sets to false. It
 * iterates while holding processor.lock, so code that changes the listener list under the same
 * lock cannot do so mid-iteration. Each listener must be an ExecutionCallback, or the cast throws.
 */
package app.work;

import java.util.ArrayList;

public final class ListenerNotifier implements Runnable {

    public final a2.ListeningProcessor processor;
    public final app.util.WorkGenerationalId generationalId;
    public final boolean needsReschedule;

    public ListenerNotifier(a2.ListeningProcessor processor,
                     app.util.WorkGenerationalId generationalId ) {
        this.processor = processor;
        this.generationalId = generationalId;
        this.needsReschedule = false;
    }

    @Override public final void run() {

        a2.ListeningProcessor processor = this.processor;
        app.util.WorkGenerationalId id = this.generationalId;
        boolean needsReschedule = this.needsReschedule;

        synchronized (processor.lock) {
            ArrayList listeners = processor.listeners;

            for (Object listener : listeners) {
                ((a2.ExecutionCallback) listener).onExecuted(id, needsReschedule);
            }
        }
    }
}
