package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The view binding of a receipt line (layout/item_receipt_line: the row, its description and its amount). */
public final class ReceiptLineBinding {
    public final Object root;
    public final Object description;
    public final Object total;

    /** The receipt line's views (kind is the binding's kind, 11). */
    public ReceiptLineBinding(LinearLayout root, TextView description, TextView total, int kind) {
        this.root = root;
        this.description = description;
        this.total = total;
    }
}
