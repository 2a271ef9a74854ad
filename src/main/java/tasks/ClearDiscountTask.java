package tasks;

import app.cart.ui.CartFragment;

import com.dorralin.core.cart.NoDiscount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A deferred action on a screen; kind 10 takes the discount off the cart of a cart sheet. */
public final class ClearDiscountTask implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ClearDiscountTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        ((CartFragment) target).getViewModel().selectDiscount(NoDiscount.None);
        return Unit.INSTANCE;
    }
}
