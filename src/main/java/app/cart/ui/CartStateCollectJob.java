package app.cart.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Collects the cart into CartStateCollector kind 0 while the cart sheet is started (launched by CartSetupCoroutine). */
public final class CartStateCollectJob implements Function2<Object, Continuation<Object>, Object> {
    public final CartFragment fragment;

    public CartStateCollectJob(CartFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return CollectCartStateLambdaKt.collectCartState(fragment, continuation);
    }
}
