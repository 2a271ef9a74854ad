/*
 * Pushes emitted values onto the cart screen, with kind choosing the value type expected. Kind 0
 * takes a CartState and updates the line list, the empty state, the price-mode toggle and the
 * panel. Kind 1 takes Totals and fills the summary rows, the checkout button and the discount
 * button, and any other kind takes a number and shows it as the item count. Every step reads
 * fragment.binding afresh and throws a NullPointerException if it is null, so emissions must
 * arrive only while the view exists. Each branch returns Unit without suspending.
 */
package app.cart.ui;

import kotlin.jvm.internal.Intrinsics;

import collections.Iterables;

import com.dorralin.core.cart.CartState;
import com.dorralin.core.cart.NoDiscount;
import com.dorralin.core.cart.Totals;

import kotlin.coroutines.Continuation;

import currency.CurrencyFormat;


import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

import screenbinding.CartBinding;

import kotlin.text.StringsKt;


import ui.animation.ReceiptLinesAdapter;

import kotlin.Unit;

public final class CartStateCollector implements FlowCollector {

    public final int kind;
    public final CartFragment fragment;

    public CartStateCollector(CartFragment cartFragment, int i) {
        this.kind = i;
        this.fragment = cartFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        String discountLabel;
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        CartFragment cartFragment = this.fragment;
        switch (i) {
            case 0:
                CartState cartState = (CartState) obj;
                ReceiptLinesAdapter receiptLinesAdapter = cartFragment.adapter;
                // adapter is a late-initialised property; an emission before it is set throws
                // UninitializedPropertyAccessException.
                if (receiptLinesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                receiptLinesAdapter.submitList(Iterables.toList(cartState.lines));
                CartBinding cartBinding = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding);
                List list = cartState.lines;
                // 0 is View.VISIBLE and 8 is View.GONE, here and below; the empty-state view shows
                // only when there are no lines.
                cartBinding.emptyState.setVisibility(list.isEmpty() ? 0 : 8);
                CartBinding cartBinding2 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding2);
                boolean isChecked = cartBinding2.selectAll.isChecked();
                boolean gojek = cartState.gojek;
                // setChecked is called only when the box disagrees with the state, so a box that
                // already matches gets no checked-change callback.
                if (isChecked != gojek) {
                    CartBinding cartBinding3 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding3);
                    cartBinding3.selectAll.setChecked(gojek);
                }
                CartBinding cartBinding4 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding4);
                cartBinding4.gojekPanel.setVisibility(gojek ? 0 : 8);
                if (list.isEmpty()) {
                    cartFragment.showEmptyState();
                }
                return unit;
            case 1:
                Totals totals = (Totals) obj;
                CartBinding cartBinding5 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding5);
                cartBinding5.subtotalText.setText(CurrencyFormat.format(totals.subtotal));
                CartBinding cartBinding6 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding6);
                // The discount row is hidden unless the discount is above zero, but its label and
                // value texts are set either way.
                boolean z2 = totals.discount > 0;
                cartBinding6.discountRow.setVisibility(z2 ? 0 : 8);
                String str2 = totals.discountCode;
                discountLabel = "Diskon";
                // An empty code leaves the plain "Diskon" label, while code "HEMAT10" gives
                // "Diskon HEMAT10"; the same label is reused for the discount button below.
                if (str2.length() > 0) {
                    discountLabel = "Diskon ".concat(str2);
                }
                CartBinding cartBinding7 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding7);
                cartBinding7.discountLabel.setText(discountLabel);
                CartBinding cartBinding8 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding8);
                cartBinding8.discountValue.setText("-" + CurrencyFormat.format(totals.discount));
                // The service row needs both a positive rate and a positive amount; a rate of 5
                // with a service of 0 stays hidden.
                boolean z3 = totals.serviceRate > 0.0d && totals.service > 0;
                CartBinding cartBinding9 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding9);
                cartBinding9.serviceRow.setVisibility(z3 ? 0 : 8);
                CartBinding cartBinding10 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding10);
                cartBinding10.serviceLabel.setText("Service " + CurrencyFormat.formatPercent(totals.serviceRate) + "%");
                CartBinding cartBinding11 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding11);
                cartBinding11.serviceValue.setText(CurrencyFormat.format(totals.service));
                double taxRate = totals.taxRate;
                boolean taxInclusive = totals.taxInclusive;
                // Three tax cases: a positive rate with tax added shows "PPN" and tax; a positive
                // rate with tax included shows "Termasuk PPN" and taxIncluded; a rate not above
                // zero hides the row.
                if (taxRate > 0.0d && !taxInclusive) {
                    CartBinding cartBinding12 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding12);
                    cartBinding12.taxRow.setVisibility(0);
                    CartBinding cartBinding13 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding13);
                    cartBinding13.taxLabel.setText("PPN " + CurrencyFormat.formatPercent(taxRate) + "%");
                    CartBinding cartBinding14 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding14);
                    cartBinding14.taxValue.setText(CurrencyFormat.format(totals.tax));
                } else if (!(taxRate > 0.0d) || !taxInclusive) {
                    CartBinding cartBinding15 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding15);
                    cartBinding15.taxRow.setVisibility(8);
                } else {
                    CartBinding cartBinding16 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding16);
                    cartBinding16.taxRow.setVisibility(0);
                    CartBinding cartBinding17 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding17);
                    cartBinding17.taxLabel.setText("Termasuk PPN " + CurrencyFormat.formatPercent(taxRate) + "%");
                    CartBinding cartBinding18 = cartFragment.binding;
                    Intrinsics.checkNotNull(cartBinding18);
                    cartBinding18.taxValue.setText(CurrencyFormat.format(totals.taxIncluded));
                }
                CartBinding cartBinding19 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding19);
                long j = totals.total;
                cartBinding19.totalText.setText(CurrencyFormat.format(j));
                // Enabling depends on the view model's current cart lines, not on the totals just
                // emitted, so an empty cart disables checkout whatever the total shows.
                boolean isEmpty = ((CartState) cartFragment.getViewModel().cartState.getValue()).lines.isEmpty();
                CartBinding cartBinding20 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding20);
                cartBinding20.checkoutButton.setEnabled(!isEmpty);
                CartBinding cartBinding21 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding21);
                cartBinding21.checkoutButton.setText("Bayar  " + CurrencyFormat.format(j));
                // The button counts as active for any discount other than NoDiscount, even one
                // whose computed amount is zero, and its text then matches the discount row label.
                boolean z5 = !(((CartState) cartFragment.getViewModel().cartState.getValue()).discount instanceof NoDiscount);
                CartBinding cartBinding22 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding22);
                cartBinding22.discountButton.setSelected(z5);
                CartBinding cartBinding23 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding23);
                cartBinding23.discountButton.setText(z5 ? discountLabel : "Pasang kode diskon");
                return unit;
            default:
                int intValue = ((Number) obj).intValue();
                CartBinding cartBinding24 = cartFragment.binding;
                Intrinsics.checkNotNull(cartBinding24);
                // The count is left-padded with spaces to three characters: 7 gives "#  7", 42
                // gives "# 42", and 1234 is not cut, giving "#1234".
                cartBinding24.itemCount.setText("#" + StringsKt.padStart(String.valueOf(intValue), 3, ' '));
                return unit;
        }
    }
}
