/*
 * Suspend lambda that starts three jobs in the scope it is given: CartStateCollectJob,
 * TotalsCollectJob and ItemCountCollectJob, each bound to the same fragment.
 */
package app.cart.ui;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CartSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final CartFragment fragment;

    public CartSetupCoroutine(CartFragment cartFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cartFragment;
    }

    /**
     * The receiver passed in as obj becomes scope, and this is the only place scope is set, so
     * invokeSuspend relies on create having run first.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CartSetupCoroutine cartSetupCoroutine = new CartSetupCoroutine(this.fragment, continuation);
        cartSetupCoroutine.scope = obj;
        return cartSetupCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CartSetupCoroutine cartSetupCoroutine = (CartSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once and returns Unit without looking at its result; the body never
        // suspends, since it only launches jobs.
        cartSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CartFragment cartFragment = this.fragment;
        // Each launch uses an empty context and the default start, so the jobs take their context
        // from the scope, are scheduled right away and run side by side. This body returns without
        // waiting for any of them.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new CartStateCollectJob(cartFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new TotalsCollectJob(cartFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ItemCountCollectJob(cartFragment, null));
        return Unit.INSTANCE;
    }
}
