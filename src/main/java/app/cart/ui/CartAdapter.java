/*
 * Shows cart lines in a RecyclerView, one row per CartLine, and sends row button taps back through
 * the two callbacks given at construction. onCreateViewHolder inflates the row layout and wires
 * its six child views into a CartLineBinding held by a CartLineViewHolder. A full bind writes the
 * name, the unit-price text and the line sum, then calls the holder's bind for the quantity and
 * buttons. A bind carrying the "QTY" payload skips the name and rewrites only what depends on
 * quantity.
 */
package app.cart.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pos.ui.HistoryDiffCallback;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import com.dorralin.core.cart.CartLine;
import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;

import currency.CurrencyFormat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import itembinding.CartLineBinding;

import java.util.List;

import ui.animation.BaseViewHolder;
import ui.animation.ReceiptLinesAdapter;

public final class CartAdapter extends ReceiptLinesAdapter<BaseViewHolder> {
    /**
     * Created once in the static block and shared by every CartAdapter; the constructor hands it
     * to the superclass.
     */
    public static final HistoryDiffCallback itemCallback;
    /**
     * Invoked by the minus button with the line id and the quantity captured at bind time; onAdd
     * is invoked by the plus button with the line id only.
     */
    public final Function2 onQuantityChange;
    public final Function1 onAdd;

    static {
        itemCallback = new HistoryDiffCallback(2);
    }

    public CartAdapter(Function2<? super String, ? super Integer, ?> onQuantityChange, Function1 onAdd) {
        super(itemCallback);
        this.onQuantityChange = onQuantityChange;
        this.onAdd = onAdd;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        CartLineViewHolder cartLineViewHolder = (CartLineViewHolder) baseViewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        CartLine cartLine = (CartLine) item;
        CartLineBinding cartLineBinding = cartLineViewHolder.binding;
        cartLineBinding.lineName.setText(cartLine.name);
        // Example: price 15000 and qty 3 give "format(15000) × 3" in linePrice and format(45000)
        // in lineSum; qty is widened to long before the multiply.
        long price = cartLine.price;
        int qty = cartLine.qty;
        ((TextView) cartLineBinding.linePrice).setText(CurrencyFormat.format(price) + " × " + qty);
        ((TextView) cartLineBinding.lineSum).setText(CurrencyFormat.format(price * qty));
        cartLineViewHolder.bind(cartLine);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i, List list) {
        CartLineViewHolder cartLineViewHolder = (CartLineViewHolder) baseViewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Any payload list without "QTY", including the empty list RecyclerView passes for a full
        // rebind, falls back to the full bind above.
        if (!list.contains("QTY")) {
            onBindViewHolder(cartLineViewHolder, i);
            return;
        }
        // Only the name is left as it was; price, sum, quantity and the button listeners are
        // rebuilt, so later taps report the new quantity.
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        CartLine cartLine = (CartLine) item;
        CartLineBinding cartLineBinding = cartLineViewHolder.binding;
        long price = cartLine.price;
        int qty = cartLine.qty;
        ((TextView) cartLineBinding.linePrice).setText(CurrencyFormat.format(price) + " × " + qty);
        ((TextView) cartLineBinding.lineSum).setText(CurrencyFormat.format(price * qty));
        cartLineViewHolder.bind(cartLine);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_cart_line, recyclerView, false);
        // i holds the ID currently being looked up, so when a lookup returns null the exception
        // below names that view; the nested checks stop at the first missing one.
        int i = R.id.btnMinus;
        MaterialButton materialButton = (MaterialButton) AppUtils.findDescendantView(inflate, R.id.btnMinus);
        if (materialButton != null) {
            i = R.id.btnPlus;
            MaterialButton materialButton2 = (MaterialButton) AppUtils.findDescendantView(inflate, R.id.btnPlus);
            if (materialButton2 != null) {
                i = R.id.tvLineName;
                TextView textView = (TextView) AppUtils.findDescendantView(inflate, R.id.tvLineName);
                if (textView != null) {
                    i = R.id.tvLinePrice;
                    TextView textView2 = (TextView) AppUtils.findDescendantView(inflate, R.id.tvLinePrice);
                    if (textView2 != null) {
                        i = R.id.tvLineQty;
                        TextView textView3 = (TextView) AppUtils.findDescendantView(inflate, R.id.tvLineQty);
                        if (textView3 != null) {
                            i = R.id.tvLineSum;
                            TextView textView4 = (TextView) AppUtils.findDescendantView(inflate, R.id.tvLineSum);
                            if (textView4 != null) {
                                CartLineBinding cartLineBinding = new CartLineBinding((LinearLayout) inflate, materialButton, materialButton2, textView, textView2, textView3, textView4);
                                return new CartLineViewHolder(this, cartLineBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six views is absent from the inflated layout; the message
        // carries the resource name of i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
