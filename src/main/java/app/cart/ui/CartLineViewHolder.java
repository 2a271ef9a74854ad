/*
 * Row holder for a cart line that keeps the row binding and the owning adapter. bind refreshes the
 * quantity and both buttons for a given line, and both adapter bind paths end by calling it.
 */
package app.cart.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralin.core.cart.CartLine;
import com.google.android.material.button.MaterialButton;

import itembinding.CartLineBinding;


import ui.animation.BaseViewHolder;

public final class CartLineViewHolder extends BaseViewHolder {

    public final CartAdapter adapter;
    public final CartLineBinding binding;

    public CartLineViewHolder(CartAdapter cartAdapter, CartLineBinding cartLineBinding) {
        super((LinearLayout) cartLineBinding.root);
        this.adapter = cartAdapter;
        this.binding = cartLineBinding;
    }

    public final void bind(CartLine cartLine) {
        CartLineBinding cartLineBinding = this.binding;
        int i = cartLine.qty;
        ((TextView) cartLineBinding.lineQty).setText(String.valueOf(i));
        // At quantity 1 the minus button becomes a remove control showing "×" and described as
        // "Hapus <name>"; any other quantity shows "−" with "Kurangi <name>".
        boolean z = i == 1;
        MaterialButton materialButton = (MaterialButton) cartLineBinding.minusButton;
        materialButton.setText(z ? "×" : "−");
        String str = cartLine.name;
        materialButton.setContentDescription((z ? "Hapus " : "Kurangi ") + str);
        // New listeners are made on every bind, so a click carries the line last bound rather than
        // one from an older list.
        materialButton.setOnClickListener(new CartLineClickListener(this.adapter, cartLine, 0));
        MaterialButton materialButton2 = (MaterialButton) cartLineBinding.plusButton;
        materialButton2.setContentDescription("Tambah " + str);
        materialButton2.setOnClickListener(new CartLineClickListener(this.adapter, cartLine, 1));
    }
}
