/*
 * Coroutine body used as the per-item action when the activity collects cart states. invoke builds
 * a fresh instance through create, which carries the cart, and runs invokeSuspend on it at once;
 * that body passes the cart to CartViewModel.updateCart. Nothing suspends, so each cart is handled
 * before invoke returns and on the thread that called it.
 */
package app.pos.ui;

import com.dorralin.core.cart.CartState;
import com.dorralin.pos.MainActivity;

import app.cart.ui.CartViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands each collected cart to the activity's cart view model.
 */

public final class CartSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; holds the cart for the instance that actually runs the body.
     */
    public Object cart;
    public final MainActivity activity;
    public CartSyncCoroutine(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object cart, final Continuation continuation) {
        CartSyncCoroutine coroutine = new CartSyncCoroutine(this.activity, continuation);
        coroutine.cart = cart;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        // Any value that is not a CartState fails this cast with a ClassCastException.
        CartSyncCoroutine coroutine = (CartSyncCoroutine) create((CartState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CartState cart = (CartState) this.cart;
        CartViewModel cartViewModel = this.activity.cartViewModel;
        // If the activity has not assigned cartViewModel yet, the body throws instead of dropping
        // the cart, so collection has to start after that assignment.
        if (cartViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartViewModel");
            throw null;
        }

        cartViewModel.updateCart(cart);
        return Unit.INSTANCE;
    }
}
