/*
 * Binds a discount-code row's three TextViews by id. It exposes each one under two field names
 * that point at the same views. inflate creates the row and bind finds the children.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorralin.pos.v2.R;

/** View binding of a discount-code row (item_discount_code); title, subtitle and detail are the code, label and value. */
public final class ItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvCode;
    public final TextView tvLabel;
    public final TextView tvValue;
    public final TextView title;
    public final TextView subtitle;
    public final TextView detail;

    /**
     * title, subtitle and detail are set from the same three arguments, so each pair shares one
     * view.
     */
    public ItemBinding(LinearLayout root, TextView tvCode, TextView tvLabel, TextView tvValue) {
        this.root = root;
        this.tvCode = tvCode;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.title = tvCode;
        this.subtitle = tvLabel;
        this.detail = tvValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The row is inflated with attachToParent false, which gives back the row itself rather than
     * the parent. It is then added by hand when asked, so bind always receives the row.
     */
    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_discount_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The views are looked up in the order tvCode, tvLabel, tvValue. The first missing one throws,
     * and the rest are not checked. A root that is not a LinearLayout fails the cast at the end.
     */
    public static ItemBinding bind(View root) {
        int id = R.id.tvCode;
        TextView tvCode = ViewBindings.findChildViewById(root, id);
        if (tvCode == null) {
            throw missing(root, id);
        }
        id = R.id.tvLabel;
        TextView tvLabel = ViewBindings.findChildViewById(root, id);
        if (tvLabel == null) {
            throw missing(root, id);
        }
        id = R.id.tvValue;
        TextView tvValue = ViewBindings.findChildViewById(root, id);
        if (tvValue == null) {
            throw missing(root, id);
        }
        return new ItemBinding((LinearLayout) root, tvCode, tvLabel, tvValue);
    }

    /**
     * The resource name of the id goes into the message, so the missing view can be found in the
     * layout by name.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
