/*
 * Keeps one row's ReceiptLineBinding so each bind can reach its TextViews directly; the binding's
 * root, a LinearLayout, becomes the item view.
 */
package app.receipt;

import android.widget.LinearLayout;

import bindings.ReceiptLineBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for a single receipt line item.
 */
public final class ReceiptLineViewHolder extends RecyclerView.ViewHolder {

    public final ReceiptLineBinding binding;

    public ReceiptLineViewHolder(ReceiptLineBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
