/*
 * Binds the cart sheet's views. inflate builds the layout, and bind finds eighteen child views by
 * ID: two buttons, a switch, three rows, a list and eleven texts. A missing view stops binding
 * with an exception that names it. Every view is stored twice, under its layout-ID field and under
 * a role name, and both point to the same instance, so code may use either set.
 */
package screenbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/** View binding of the cart sheet (view_cart); the second set of fields names the same views by their role. */
public final class CartBinding implements ViewBinding {
    /**
     * The sheet's top-level LinearLayout, as returned by getRoot.
     */
    public final LinearLayout root;
    public final MaterialButton btnDiscount;
    public final MaterialButton btnPay;
    public final LinearLayout rowDiscount;
    public final LinearLayout rowService;
    public final LinearLayout rowTax;
    /**
     * The list that shows the cart lines; this binding only finds it and sets nothing on it.
     */
    public final RecyclerView rvCartLines;
    public final MaterialSwitch switchGojek;
    public final TextView tvDiscountLabel;
    public final TextView tvDiscountValue;
    public final TextView tvEmptyCart;
    public final TextView tvGojekActive;
    public final TextView tvOrderLabel;
    public final TextView tvServiceLabel;
    public final TextView tvServiceValue;
    public final TextView tvSubtotal;
    public final TextView tvTaxLabel;
    public final TextView tvTaxValue;
    public final TextView tvTotal;
    /**
     * Role names: each field below is assigned from one of the ID fields in the constructor, so
     * checkoutButton is btnPay and itemCount is tvOrderLabel.
     */
    public final MaterialButton discountButton;
    public final MaterialButton checkoutButton;
    public final LinearLayout discountRow;
    public final LinearLayout serviceRow;
    public final LinearLayout taxRow;
    public final MaterialSwitch selectAll;
    public final TextView discountLabel;
    public final TextView discountValue;
    public final TextView emptyState;
    public final TextView gojekPanel;
    public final TextView itemCount;
    public final TextView serviceLabel;
    public final TextView serviceValue;
    public final TextView subtotalText;
    public final TextView taxLabel;
    public final TextView taxValue;
    public final TextView totalText;

    /**
     * Stores each view twice. The parameter order matches the ID fields, which bind also follows
     * when calling it.
     */
    public CartBinding(LinearLayout root, MaterialButton btnDiscount, MaterialButton btnPay, LinearLayout rowDiscount, LinearLayout rowService, LinearLayout rowTax, RecyclerView rvCartLines, MaterialSwitch switchGojek, TextView tvDiscountLabel, TextView tvDiscountValue, TextView tvEmptyCart, TextView tvGojekActive, TextView tvOrderLabel, TextView tvServiceLabel, TextView tvServiceValue, TextView tvSubtotal, TextView tvTaxLabel, TextView tvTaxValue, TextView tvTotal) {
        this.root = root;
        this.btnDiscount = btnDiscount;
        this.btnPay = btnPay;
        this.rowDiscount = rowDiscount;
        this.rowService = rowService;
        this.rowTax = rowTax;
        this.rvCartLines = rvCartLines;
        this.switchGojek = switchGojek;
        this.tvDiscountLabel = tvDiscountLabel;
        this.tvDiscountValue = tvDiscountValue;
        this.tvEmptyCart = tvEmptyCart;
        this.tvGojekActive = tvGojekActive;
        this.tvOrderLabel = tvOrderLabel;
        this.tvServiceLabel = tvServiceLabel;
        this.tvServiceValue = tvServiceValue;
        this.tvSubtotal = tvSubtotal;
        this.tvTaxLabel = tvTaxLabel;
        this.tvTaxValue = tvTaxValue;
        this.tvTotal = tvTotal;
        this.discountButton = btnDiscount;
        this.checkoutButton = btnPay;
        this.discountRow = rowDiscount;
        this.serviceRow = rowService;
        this.taxRow = rowTax;
        // The role names do not always follow the IDs: selectAll holds the switch, emptyState the
        // empty-cart text and itemCount the order label. Check the assignment here before relying
        // on a role name.
        this.selectAll = switchGojek;
        this.discountLabel = tvDiscountLabel;
        this.discountValue = tvDiscountValue;
        this.emptyState = tvEmptyCart;
        this.gojekPanel = tvGojekActive;
        this.itemCount = tvOrderLabel;
        this.serviceLabel = tvServiceLabel;
        this.serviceValue = tvServiceValue;
        this.subtotalText = tvSubtotal;
        this.taxLabel = tvTaxLabel;
        this.taxValue = tvTaxValue;
        this.totalText = tvTotal;
    }

    /**
     * Returns the same LinearLayout that bind cast and stored.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attach false so that inflate returns the sheet itself rather than the parent,
     * then adds it to parent only when asked; parent must be non-null in that case.
     */
    public static CartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a lookup failure leaves the view already added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up each child by ID in field order and throws at the first one absent, so later views
     * are not checked. ViewBindings.findChildViewById searches below the root.
     */
    public static CartBinding bind(View root) {
        // One id variable is reused for every lookup so that the failure message reports the ID
        // just tried.
        int id = R.id.btnDiscount;
        MaterialButton btnDiscount = ViewBindings.findChildViewById(root, id);
        if (btnDiscount == null) {
            throw missing(root, id);
        }
        id = R.id.btnPay;
        MaterialButton btnPay = ViewBindings.findChildViewById(root, id);
        if (btnPay == null) {
            throw missing(root, id);
        }
        id = R.id.rowDiscount;
        LinearLayout rowDiscount = ViewBindings.findChildViewById(root, id);
        if (rowDiscount == null) {
            throw missing(root, id);
        }
        id = R.id.rowService;
        LinearLayout rowService = ViewBindings.findChildViewById(root, id);
        if (rowService == null) {
            throw missing(root, id);
        }
        id = R.id.rowTax;
        LinearLayout rowTax = ViewBindings.findChildViewById(root, id);
        if (rowTax == null) {
            throw missing(root, id);
        }
        id = R.id.rvCartLines;
        // Each lookup's declared type is what the layout must hold for that ID; a view of another
        // class makes the generic assignment fail with a ClassCastException.
        RecyclerView rvCartLines = ViewBindings.findChildViewById(root, id);
        if (rvCartLines == null) {
            throw missing(root, id);
        }
        id = R.id.switchGojek;
        MaterialSwitch switchGojek = ViewBindings.findChildViewById(root, id);
        if (switchGojek == null) {
            throw missing(root, id);
        }
        id = R.id.tvDiscountLabel;
        TextView tvDiscountLabel = ViewBindings.findChildViewById(root, id);
        if (tvDiscountLabel == null) {
            throw missing(root, id);
        }
        id = R.id.tvDiscountValue;
        TextView tvDiscountValue = ViewBindings.findChildViewById(root, id);
        if (tvDiscountValue == null) {
            throw missing(root, id);
        }
        id = R.id.tvEmptyCart;
        TextView tvEmptyCart = ViewBindings.findChildViewById(root, id);
        if (tvEmptyCart == null) {
            throw missing(root, id);
        }
        id = R.id.tvGojekActive;
        TextView tvGojekActive = ViewBindings.findChildViewById(root, id);
        if (tvGojekActive == null) {
            throw missing(root, id);
        }
        id = R.id.tvOrderLabel;
        TextView tvOrderLabel = ViewBindings.findChildViewById(root, id);
        if (tvOrderLabel == null) {
            throw missing(root, id);
        }
        id = R.id.tvServiceLabel;
        TextView tvServiceLabel = ViewBindings.findChildViewById(root, id);
        if (tvServiceLabel == null) {
            throw missing(root, id);
        }
        id = R.id.tvServiceValue;
        TextView tvServiceValue = ViewBindings.findChildViewById(root, id);
        if (tvServiceValue == null) {
            throw missing(root, id);
        }
        id = R.id.tvSubtotal;
        TextView tvSubtotal = ViewBindings.findChildViewById(root, id);
        if (tvSubtotal == null) {
            throw missing(root, id);
        }
        id = R.id.tvTaxLabel;
        TextView tvTaxLabel = ViewBindings.findChildViewById(root, id);
        if (tvTaxLabel == null) {
            throw missing(root, id);
        }
        id = R.id.tvTaxValue;
        TextView tvTaxValue = ViewBindings.findChildViewById(root, id);
        if (tvTaxValue == null) {
            throw missing(root, id);
        }
        id = R.id.tvTotal;
        TextView tvTotal = ViewBindings.findChildViewById(root, id);
        if (tvTotal == null) {
            throw missing(root, id);
        }
        // Casting the root assumes the layout's root is a LinearLayout; another root type fails
        // here.
        return new CartBinding((LinearLayout) root, btnDiscount, btnPay, rowDiscount, rowService, rowTax, rvCartLines, switchGojek, tvDiscountLabel, tvDiscountValue, tvEmptyCart, tvGojekActive, tvOrderLabel, tvServiceLabel, tvServiceValue, tvSubtotal, tvTaxLabel, tvTaxValue, tvTotal);
    }

    /**
     * Builds the exception rather than throwing it, so each caller writes throw missing(...) and
     * the compiler sees that the branch ends. The message uses getResourceName for the ID.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
