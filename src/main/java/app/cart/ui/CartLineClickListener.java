/*
 * Click handler for one cart row's buttons, holding the adapter and the line as they were at bind
 * time. Kind 0 calls the adapter's onQuantityChange and any other kind calls onAdd.
 */
package app.cart.ui;

import android.view.View;

import com.dorralin.core.cart.CartLine;

import kotlin.jvm.internal.Intrinsics;

public final class CartLineClickListener implements View.OnClickListener {

    public final int kind;
    public final CartAdapter adapter;
    public final CartLine line;

    public CartLineClickListener(CartAdapter adapter, CartLine cartLine, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.line = cartLine;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CartAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                CartLine cartLine = this.line;
                Intrinsics.checkNotNullParameter(cartLine, "$line");
                // Passes the quantity captured at bind, not a decremented one, so the callback
                // alone decides what a minus tap does with it.
                adapter.onQuantityChange.invoke(cartLine.id, Integer.valueOf(cartLine.qty));
                return;
            default:
                CartAdapter adapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                CartLine cartLine2 = this.line;
                Intrinsics.checkNotNullParameter(cartLine2, "$line");
                adapter2.onAdd.invoke(cartLine2.id);
                return;
        }
    }
}
