/*
 * Runs the cart-totals refresh as a two-argument suspend lambda. Each call receives a Totals
 * value, but the value is never read. create builds a new instance bound to the same activity, and
 * invoke runs its body at once and returns Unit. The body never suspends: it only asks the
 * activity to recompute its cart totals.
 */
package app.pos.ui;

import com.dorralin.core.cart.Totals;
import com.dorralin.pos.MainActivity;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CartRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public CartRefreshCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CartRefreshCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is cast to Totals only so the lambda is called with the expected type. The
        // new instance does not store it.
        CartRefreshCoroutine cartRefreshCoroutine = (CartRefreshCoroutine) create((Totals) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cartRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, this rethrows it. invoke always passes Unit, so
        // that path never throws here.
        ResultKt.throwOnFailure(obj);
        this.activity.refreshCartTotals();
        return Unit.INSTANCE;
    }
}
