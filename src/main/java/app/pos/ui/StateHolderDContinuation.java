/*
 * Continuation object for the suspend StateHolder.load: when resumed it stores the result, sets
 * the sign bit of state to mark the resume, and calls load again with itself so load continues
 * where it suspended.
 */
package app.pos.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of StateHolder.load. */

public final class StateHolderDContinuation extends ContinuationImpl {
    public final StateHolder stateHolder;
    public StateHolder unusedHolder;
    public Object result;
    public int state;

    public StateHolderDContinuation(StateHolder stateHolder, Continuation continuation) {
        super(continuation);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.stateHolder.load(this);
    }
}
