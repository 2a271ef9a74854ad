package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.Api;

import builders.ClientBuilder;
import registry.ClientKey;

/**
 * Two merged classes under one name: a Play services API (its name, the builder of its client and
 * the client's key), and the view binding of a receipt line (layout/item_receipt_line: the row, its
 * description and its amount).
 */
public final class ReceiptLineBinding {
    public final Api api;
    public final Object root;
    public final Object description;
    public final Object total;

    public ReceiptLineBinding(String name, ClientBuilder builder, ClientKey key) {
        this.api = new Api(name, builder, key.key);
        this.root = null;
        this.description = null;
        this.total = null;
    }

    /** The receipt line's views (kind is the binding's kind, 11). */
    public ReceiptLineBinding(LinearLayout root, TextView description, TextView total, int kind) {
        this.api = null;
        this.root = root;
        this.description = description;
        this.total = total;
    }
}
