package app.cart.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Collects the item count into CartStateCollector kind 2 while the cart sheet is started (launched by CartSetupCoroutine). */
public final class ItemCountCollectJob implements Function2<Object, Continuation<Object>, Object> {
    public final CartFragment fragment;

    public ItemCountCollectJob(CartFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return CollectCartTotalsLambdaKt.collectItemCount(fragment, continuation);
    }
}
