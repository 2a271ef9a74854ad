package app.work;

import java.util.ArrayList;

public final class ListenerNotifier implements Runnable {

    public final a2.q_2 processor;
    public final app.util.WorkGenerationalId generationalId;
    public final boolean needsReschedule;

    public ListenerNotifier(a2.q_2 processor,
                     app.util.WorkGenerationalId generationalId ) {
        this.processor = processor;
        this.generationalId = generationalId;
        this.needsReschedule = false;
    }

    @Override public final void run() {

        a2.q_2 processor = this.processor;
        app.util.WorkGenerationalId id = this.generationalId;
        boolean needsReschedule = this.needsReschedule;

        synchronized (processor.k) {
            ArrayList listeners = (ArrayList) processor.j;

            for (Object listener : listeners) {
                ((a2.d_2) listener).b(id, needsReschedule);
            }
        }
    }
}
