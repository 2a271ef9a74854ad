/*
 * Handles two buttons on the cart fragment, chosen by kind: 0 opens the discount sheet and any
 * other kind starts payment. Both read the view model's cart state at click time, so they act on
 * the latest lines and discount.
 */
package app.cart.ui;

import android.view.View;

import app.cart.CatalogRepository;
import app.discount.DiscountSheetFragment;
import app.payment.PaymentSheetFragment;
import app.pos.ui.PosScreen;

import kotlin.jvm.internal.Intrinsics;

import collections.EmptyList;

import com.dorralin.core.cart.CartState;
import com.dorralin.core.cart.Totals;
import com.dorralin.pos.MainActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import java.util.List;


import tasks.ClearDiscountTask;

public final class CheckoutClickListener implements View.OnClickListener {

    public final int kind;
    public final CartFragment fragment;

    public CheckoutClickListener(CartFragment cartFragment, int i) {
        this.kind = i;
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        final CartFragment cartFragment = this.fragment;
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                FragmentActivity requireHostActivity = cartFragment.requireActivity();
                List list = EmptyList.INSTANCE;
                // Hosts that are not a PosScreen get an empty discount list. For a PosScreen, the
                // host is read as MainActivity and its catalogRepository must already be set, or
                // UninitializedPropertyAccessException is thrown.
                if (requireHostActivity instanceof PosScreen) {
                    CatalogRepository catalogRepository = ((MainActivity) ((PosScreen) requireHostActivity)).catalogRepository;
                    if (catalogRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("catalogRepository");
                        throw null;
                    }
                    list = catalogRepository.getDiscounts();
                }
                // The sheet receives the currently active discount, and the two callbacks reach
                // back into the fragment when a discount is applied or cleared; "DiscountSheet" is
                // its fragment tag.
                DiscountSheetFragment newInstance = DiscountSheetFragment.Companion.newInstance(list, ((CartState) cartFragment.getViewModel().cartState.getValue()).discount);
                newInstance.setOnDiscountApplied(new CartItemClickLambda(cartFragment, 0));
                newInstance.setOnDiscountCleared(new ClearDiscountTask(10, cartFragment));
                newInstance.show(cartFragment.requireActivity().getSupportFragmentManager(), "DiscountSheet");
                return;
            default:
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Totals are read before the empty check. With no lines the tap does nothing;
                // otherwise prepareCheckout runs first and the payment sheet opens with this
                // snapshot of the totals.
                Totals totals = (Totals) cartFragment.getViewModel().getTotals().getValue();
                if (!((CartState) cartFragment.getViewModel().cartState.getValue()).lines.isEmpty()) {
                    FragmentManager supportFragmentManager = cartFragment.requireActivity().getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    cartFragment.prepareCheckout();
                    PaymentSheetFragment.Companion.show(supportFragmentManager, totals);
                    return;
                }
                return;
        }
    }
}
