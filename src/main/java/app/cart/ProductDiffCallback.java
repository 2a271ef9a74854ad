/*
 * Lets the list differ treat products with the same id as the same row and redraw one only when
 * another product field changed. Cart quantities are kept in ProductAdapter's map and never
 * compared here; the QTY_PAYLOAD path refreshes them instead.
 */
package app.cart;

import com.dorralin.core.net.model.CatalogProduct;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

/** Identity by {@link CatalogProduct#getId()}; full equality for content comparison. */
public final class ProductDiffCallback extends DiffUtil.ItemCallback<Object> {
    public static final ProductDiffCallback INSTANCE = new ProductDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        CatalogProduct oldProduct = (CatalogProduct) oldItem;
        CatalogProduct newProduct = (CatalogProduct) newItem;
        return Objects.equals(oldProduct.getId(), newProduct.getId());
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects.equals((CatalogProduct) oldItem, (CatalogProduct) newItem);
    }
}
