/*
 * Lists catalog products with name, formatted price and a cart-quantity badge. Quantities come
 * from the quantities map keyed by product id; CatalogCollector replaces that map on each cart
 * change, then notifies changed rows with QTY_PAYLOAD. A bind carrying that payload updates only
 * the badge, and any other bind redraws the whole row and refreshes its click listener.
 */
package app.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pos.ui.ActionClickListener2;

import kotlin.collections.MapsKt;

import com.dorralin.core.net.model.CatalogProduct;
import com.dorralin.pos.v2.R;

import kotlin.jvm.functions.Function1;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;


import ui.animation.BaseViewHolder;
import ui.animation.ReceiptLinesAdapter;

public final class ProductAdapter extends ReceiptLinesAdapter<BaseViewHolder> {
    private static final String QTY_PAYLOAD = "QTY_PAYLOAD";

    public final Function1 onProductClick;

    /** productId → qty in cart */
    public Map quantities;

    public final NumberFormat priceFormat;

    public ProductAdapter(CatalogClickHandler onProductClick) {
        super(ProductDiffCallback.INSTANCE);
        this.onProductClick = onProductClick;
        // Starts empty, so every badge stays hidden until the first cart state arrives.
        quantities = MapsKt.emptyMap();
        // Indonesian integer grouping, so 28000 formats as 28.000 with no decimals.
        priceFormat = NumberFormat.getIntegerInstance(new Locale("id", "ID"));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        CatalogProduct product = (CatalogProduct) getItem(position);
        Integer stored = (Integer) quantities.get(((CatalogProduct) getItem(position)).getId());
        // An id absent from the map means zero in the cart.
        int qty = stored != null ? stored : 0;

        viewHolder.nameView.setText(product.getName());
        ProductAdapter owner = viewHolder.owner;
        // The non-breaking space keeps the currency prefix and the amount on one line.
        String price = "Rp\u00a0" + owner.priceFormat.format(product.getPrice());
        viewHolder.priceView.setText(price);
        // Qty badge
        TextView qtyBadge = viewHolder.qtyView;
        // Zero or a negative quantity hides the badge rather than showing a number.
        if (qty > 0) {
            qtyBadge.setText(String.valueOf(qty));
            qtyBadge.setVisibility(View.VISIBLE);
        } else {
            qtyBadge.setVisibility(View.GONE);
        }
        // Tap → add item
        viewHolder.itemView.setOnClickListener(new ActionClickListener2(owner, 3, product));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // Only the quantity marker takes the partial path; an empty payload list, as on a first
        // bind, goes to the full bind.
        if (payloads.contains(QTY_PAYLOAD)) {
            Integer stored = (Integer) quantities.get(((CatalogProduct) getItem(position)).getId());
            int qty = stored != null ? stored : 0;

            TextView qtyBadge = viewHolder.qtyView;
            if (qty > 0) {
                qtyBadge.setText(String.valueOf(qty));
                qtyBadge.setVisibility(View.VISIBLE);
            } else {
                qtyBadge.setVisibility(View.GONE);
            }
        } else {
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(this, view);
    }
}
