package app.cart.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Collects the totals into CartStateCollector kind 1 while the cart sheet is started (launched by CartSetupCoroutine). */
public final class TotalsCollectJob implements Function2<Object, Continuation<Object>, Object> {
    public final CartFragment fragment;

    public TotalsCollectJob(CartFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return CollectCartFlowLambdaKt.collectTotals(fragment, continuation);
    }
}
