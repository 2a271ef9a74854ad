/*
 * Binds the views of one cart row: inflate builds the row layout and bind looks up its two buttons
 * and four texts by ID, failing on the first missing one. The resulting object holds each view
 * under two field names, both referring to the same instance.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;

/** View binding of a cart line (item_cart_line); the second set of fields names the same views by their role. */
public final class CartLineBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btnMinus;
    public final MaterialButton btnPlus;
    public final TextView tvLineName;
    public final TextView tvLinePrice;
    public final TextView tvLineQty;
    public final TextView tvLineSum;
    /**
     * Second names for the fields above; each holds the same view object, not a copy.
     */
    public final MaterialButton minusButton;
    public final MaterialButton plusButton;
    public final TextView lineName;
    public final TextView linePrice;
    public final TextView lineQty;
    public final TextView lineSum;

    public CartLineBinding(LinearLayout root, MaterialButton btnMinus, MaterialButton btnPlus, TextView tvLineName, TextView tvLinePrice, TextView tvLineQty, TextView tvLineSum) {
        this.root = root;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.tvLineName = tvLineName;
        this.tvLinePrice = tvLinePrice;
        this.tvLineQty = tvLineQty;
        this.tvLineSum = tvLineSum;
        this.minusButton = btnMinus;
        this.plusButton = btnPlus;
        this.lineName = tvLineName;
        this.linePrice = tvLinePrice;
        this.lineQty = tvLineQty;
        this.lineSum = tvLineSum;
    }

    /**
     * Returns the same LinearLayout that bind was given.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CartLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row view itself rather than the parent, so bind
        // receives the row. The row is then attached by hand, only when asked.
        View root = inflater.inflate(R.layout.item_cart_line, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and the exception names the first ID that is absent.
     */
    public static CartLineBinding bind(View root) {
        int id = R.id.btnMinus;
        MaterialButton btnMinus = ViewBindings.findChildViewById(root, id);
        if (btnMinus == null) {
            throw missing(root, id);
        }
        id = R.id.btnPlus;
        MaterialButton btnPlus = ViewBindings.findChildViewById(root, id);
        if (btnPlus == null) {
            throw missing(root, id);
        }
        id = R.id.tvLineName;
        TextView tvLineName = ViewBindings.findChildViewById(root, id);
        if (tvLineName == null) {
            throw missing(root, id);
        }
        id = R.id.tvLinePrice;
        TextView tvLinePrice = ViewBindings.findChildViewById(root, id);
        if (tvLinePrice == null) {
            throw missing(root, id);
        }
        id = R.id.tvLineQty;
        TextView tvLineQty = ViewBindings.findChildViewById(root, id);
        if (tvLineQty == null) {
            throw missing(root, id);
        }
        id = R.id.tvLineSum;
        TextView tvLineSum = ViewBindings.findChildViewById(root, id);
        if (tvLineSum == null) {
            throw missing(root, id);
        }
        // The root is cast to LinearLayout, so a layout whose root is another type fails here with
        // a ClassCastException.
        return new CartLineBinding((LinearLayout) root, btnMinus, btnPlus, tvLineName, tvLinePrice, tvLineQty, tvLineSum);
    }

    private static NullPointerException missing(View root, int id) {
        // getResourceName gives the full resource name of the missing ID for the exception
        // message.
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
