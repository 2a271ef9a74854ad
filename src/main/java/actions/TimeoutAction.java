/*
 * Runs when a select's timeout is due and offers the timeout clause to that select, with Unit as
 * the value.
 */
package actions;

import kotlin.Unit;
import select.OnTimeout;
import select.SelectInstance;

/** Selects the timeout clause when its time has come. */
public final class TimeoutAction implements Runnable {
    public final SelectInstance select;
    public final OnTimeout clause;

    public TimeoutAction(SelectInstance select, OnTimeout clause) {
        this.select = select;
        this.clause = clause;
    }

    @Override
    public void run() {
        // The result of trySelect is not checked, so whether the timeout wins is left to the
        // select.
        this.select.trySelect(this.clause, Unit.INSTANCE);
    }
}
