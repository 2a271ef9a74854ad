/*
 * Pushes catalog flow values into CatalogFragment's two adapters and its empty-state label, with
 * mode choosing how emit reads the value. Mode 0 takes a product list paired with a loaded flag,
 * mode 1 a category list, and mode 2 the selected category name; any other mode takes a CartState
 * whose lines become the product adapter's id-to-quantity map. The selection and cart branches
 * compare the new value with what the adapter held and notify only the rows that differ. Every
 * branch returns the unit value without suspending.
 */
package app.cart;

import android.view.View;
import android.widget.TextView;

import com.dorralin.core.cart.CartLine;
import com.dorralin.core.cart.CartState;
import com.dorralin.core.net.model.CatalogProduct;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

import collections.CollectionUtils;

import core.UnitValue;
import core.ValuePair;

import kotlin.coroutines.Continuation;

import helpers.KtHelpers;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Applies the catalog flows to the fragment's views; the mode selects which flow is handled.
 */
public final class CatalogCollector implements FlowCollector {
    public final int mode;
    public final CatalogFragment host;

    public CatalogCollector(CatalogFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        int mode = this.mode;
        int index = 0;
        CatalogFragment host = this.host;
        switch (mode) {
            case 0: {
                ValuePair pair = (ValuePair) value;
                List products = (List) pair.first;
                boolean loaded = (Boolean) pair.second;
                host.productAdapter.submitList(products);
                // An empty list keeps the label visible: it shows the no-products text once loaded
                // is true and the loading text while it is false. Any non-empty list hides the
                // label.
                if (products.isEmpty()) {
                    TextView emptyView = host.tvCatalogEmpty;
                    emptyView.setText(loaded ? "Tidak ada produk" : "Memuat menu\u2026");
                    host.tvCatalogEmpty.setVisibility(View.VISIBLE);
                } else {
                    host.tvCatalogEmpty.setVisibility(View.GONE);
                }
                return unit;
            }
            case 1: {
                List catalog = (List) value;
                host.categoryAdapter.submitList(catalog);
                return unit;
            }
            case 2: {
                String cat = (String) value;
                CategoryAdapter adapter = host.categoryAdapter;
                String previous = adapter.selectedCategory;
                // Selecting the category that is already selected changes nothing and redraws no
                // chip.
                if (!Objects.equals(previous, cat)) {
                    adapter.selectedCategory = cat;
                    Iterable currentList = adapter.differ.currentList;
                    for (Object item : currentList) {
                        int next = index + 1;
                        // Guards the running position against wrapping negative once it passes
                        // Integer.MAX_VALUE items.
                        if (index < 0) {
                            KtHelpers.throwIndexOverflow();
                            throw null;
                        }
                        String category = (String) item;
                        // Redraw only the previously and newly selected chips
                        if (Objects.equals(category, previous) || Objects.equals(category, cat)) {
                            // A null payload gives the chip a full bind, which re-reads
                            // selectedCategory to pick its background and text colour.
                            adapter.observable.notifyItemRangeChanged(index, 1, null);
                        }
                        index = next;
                    }
                }
                return unit;
            }
            default: {
                CartState cart = (CartState) value;
                Iterable lines = cart.lines;
                int capacity = MapsKt.mapCapacity(CollectionUtils.sizeOrDefault(lines));
                // The map starts with no fewer than 16 slots, so a small cart still gets the
                // default table size.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                LinkedHashMap qtyMap = new LinkedHashMap<>(initialCapacity);
                for (CartLine line : (Iterable<CartLine>) lines) {
                    // If two lines share an id, the later line's quantity replaces the earlier
                    // one.
                    qtyMap.put(line.id, line.qty);
                }
                ProductAdapter adapter = host.productAdapter;
                Map previous = adapter.quantities;
                // The old map is kept in previous before the swap so each row can be compared
                // against what it last showed.
                adapter.quantities = qtyMap;
                List currentList = adapter.differ.currentList;
                int size = currentList.size();
                // Only rebind rows whose quantity changed
                for (int position = 0; position < size; position++) {
                    String id = ((CatalogProduct) currentList.get(position)).getId();
                    Integer oldQty = (Integer) previous.get(id);
                    // Ids missing from either map count as zero. A product removed from the cart
                    // goes from, say, 2 to 0 and is notified, while one absent before and after is
                    // skipped.
                    int oldValue = oldQty != null ? oldQty.intValue() : 0;
                    Integer newQty = (Integer) qtyMap.get(id);
                    if (oldValue != (newQty != null ? newQty.intValue() : 0)) {
                        // This payload makes ProductAdapter's payload bind refresh only the
                        // quantity badge, not the whole row.
                        adapter.observable.notifyItemRangeChanged(position, 1, "QTY_PAYLOAD");
                    }
                }
                return unit;
            }
        }
    }
}
