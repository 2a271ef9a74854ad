package app.receipt;

import android.widget.LinearLayout;

import bindings.ReceiptLineBinding;
import ui.animation.LinesViewHolder;

/**
 * ViewHolder for a single receipt line item.
 */
public final class ReceiptLineViewHolder extends LinesViewHolder {

    public final ReceiptLineBinding binding;

    /**
     * binding.root must be a LinearLayout or the cast throws.
     */
    public ReceiptLineViewHolder(ReceiptLineBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
