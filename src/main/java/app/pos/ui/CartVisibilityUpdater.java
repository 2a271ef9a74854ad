/*
 * Reacts to each emitted cart state by refreshing the cart list, switching between the list and an
 * empty-cart view, and enabling checkout only when there are lines. create builds a fresh instance
 * holding the captured adapter, list and activity plus the new state. invoke then runs that
 * instance's body at once, without suspending.
 */
package app.pos.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.ui.CartAdapter;
import com.dorralin.core.cart.CartState;
import com.dorralin.pos.MainActivity;
import databinding.ActivityMainBinding;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CartVisibilityUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by create to the emitted CartState and read once per run.
     */
    public Object state;
    public final CartAdapter cartAdapter;
    public final RecyclerView recyclerView;
    public final MainActivity activity;

    public CartVisibilityUpdater(CartAdapter cartAdapter, RecyclerView recyclerView, MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cartAdapter = cartAdapter;
        this.recyclerView = recyclerView;
        this.activity = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RecyclerView recyclerView = this.recyclerView;
        CartVisibilityUpdater cartVisibilityUpdater = new CartVisibilityUpdater(cartAdapter, recyclerView, activity, continuation);
        cartVisibilityUpdater.state = obj;
        return cartVisibilityUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CartVisibilityUpdater) create((CartState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CartState state = (CartState) this.state;
        List lines = state.lines;
        cartAdapter.g(lines);
        boolean isEmpty = state.lines.isEmpty();
        // An empty cart hides the list (GONE) and shows the empty view, and a non-empty cart does
        // the reverse, so the two never show together.
        this.recyclerView.setVisibility(isEmpty ? 8 : 0);
        ActivityMainBinding binding = this.activity.binding;
        // The activity's binding must be assigned before the first state arrives; otherwise this
        // throws after the list has already been updated.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View emptyView = binding.emptyCartView;
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? 0 : 8);
        }
        ActivityMainBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View checkoutButton = binding2.checkoutButton;
        if (checkoutButton != null) {
            checkoutButton.setEnabled(!isEmpty);
            // An empty cart disables the button and also dims it to 40% opacity.
            checkoutButton.setAlpha(isEmpty ? 0.4f : 1.0f);
        }
        return kotlin.Unit.INSTANCE;
    }
}
