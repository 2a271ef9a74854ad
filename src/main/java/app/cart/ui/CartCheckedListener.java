/*
 * Sends checked-state changes to one of three handlers chosen by kind. Kind 0 reprices the cart
 * lines for the fragment's alternate-price mode. Kind 1 runs the settings sheet's printer
 * callback, and any other kind forwards to the listener kept on a Chip. fragment holds the object
 * the chosen handler acts on and is cast to the matching type on every call, so kind and fragment
 * must be given as a matching pair.
 */
package app.cart.ui;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.dorralin.core.cart.CartLine;
import com.dorralin.core.cart.CartState;
import chip.Chip;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.flow.MutableStateFlow;

import settings.SettingsSheet;

public final class CartCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object fragment;

    public CartCheckedListener(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        long price;
        switch (this.kind) {
            case 0:
                CartFragment cartFragment = (CartFragment) this.fragment;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Only changes the user makes by touch report isPressed, so programmatic
                // setChecked calls leave the cart untouched here.
                if (compoundButton.isPressed()) {
                    CartViewModel viewModel = cartFragment.getViewModel();
                    MutableStateFlow stateFlow = viewModel.cartState;
                    CartState cartState = (CartState) stateFlow.getValue();
                    // When the box already matches the state, the lines stay as they are, but the
                    // state is still written back and onCartChanged still runs.
                    if (checked != cartState.gojek) {
                        Iterable iterable = cartState.lines;
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            CartLine cartLine = (CartLine) it.next();
                            // Checked takes the alternate price only when it is set and positive,
                            // otherwise the base price: null or 0 falls back to basePrice, and
                            // 18000 stays 18000. Unchecked always restores basePrice.
                            if (checked) {
                                Long gojekPrice = cartLine.gojekPrice;
                                price = (gojekPrice != null ? gojekPrice.longValue() : 0L) > 0 ? gojekPrice.longValue() : cartLine.basePrice;
                            } else {
                                price = cartLine.basePrice;
                            }
                            arrayList.add(CartLine.copy(cartLine, price, 0, 59));
                        }
                        cartState = CartState.copy(cartState, arrayList, null, checked, 2);
                    }
                    stateFlow.setValue(cartState);
                    viewModel.onCartChanged(cartState);
                    return;
                }
                return;
            // Ignores the checked value: any toggle, pressed or not, invokes the printer callback
            // if one is set.
            case 1:
                SettingsSheet settingsSheet = (SettingsSheet) this.fragment;
                Intrinsics.checkNotNullParameter(settingsSheet, "this$0");
                Function0 function1 = settingsSheet.getOnPrinterClick();
                if (function1 != null) {
                    function1.invoke();
                    return;
                }
                return;
            default:
                Chip chip = (Chip) this.fragment;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.k;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked);
                    return;
                }
                return;
        }
    }
}
