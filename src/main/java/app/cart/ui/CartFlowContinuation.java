/*
 * Holds the suspended state of a ViewModelCollector's emit so that call can resume. invokeSuspend
 * records the resumed result, flags the label and calls emit again with this continuation in place
 * of a value.
 */
package app.cart.ui;

import app.work.constraints.ViewModelCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartFlowContinuation extends ContinuationImpl {

    public final ViewModelCollector flow;
    public int label;
    public Object result;

    public CartFlowContinuation(ViewModelCollector viewModelCollector, Continuation continuation) {
        super(continuation);
        this.flow = viewModelCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks that the collector is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
