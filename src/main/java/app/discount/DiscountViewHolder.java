/*
 * Holds the bound views of one discount row together with its adapter. This lets bindSelection
 * read the adapter's selectedCode at each rebind rather than a value captured when the holder was
 * created.
 */
package app.discount;

import android.widget.LinearLayout;

import com.dorralin.core.net.model.DiscountConfig;

import bindings.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DiscountViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;
    /** The same constant under the name the click listener reads. */
    public static final int stable = DEFAULT_INDEX;
    
    public final DiscountAdapter adapter;
    public final ItemBinding binding;

    public DiscountViewHolder(DiscountAdapter adapter, ItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void bindSelection(DiscountConfig item) {
        String normalizedCode = DiscountAdapter.Companion.normalize(item.getCode());
        // The row is selected only when the item's normalized code equals the adapter's
        // selectedCode.
        boolean isSelected = Intrinsics.areEqual(normalizedCode, adapter.selectedCode);
        ((LinearLayout) binding.root).setSelected(isSelected);
    }
}
