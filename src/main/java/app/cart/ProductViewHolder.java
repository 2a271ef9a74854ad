/*
 * Holds one product row: the owning ProductAdapter, whose price format the bind uses, and the
 * name, price and quantity-badge views. Each view is looked up once when the holder is created, so
 * full binds and badge-only updates reuse them.
 */
package app.cart;

import android.view.View;
import android.widget.TextView;

import com.dorralin.pos.v2.R;

import ui.animation.BaseViewHolder;

public final class ProductViewHolder extends BaseViewHolder {
    public static final int viewType = 0;
    /** The same constant under the name the click listener reads. */
    public static final int stable = viewType;

    public final ProductAdapter owner;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView qtyView;

    public ProductViewHolder(ProductAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        nameView = (TextView) itemView.findViewById(R.id.tvProductName);
        priceView = (TextView) itemView.findViewById(R.id.tvProductPrice);
        qtyView = (TextView) itemView.findViewById(R.id.tvQtyBadge);
    }
}
