package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/sheet_receipt (the receipt sheet). The paid, subtotal and total rows are
 * looked up (they must exist) but not kept.
 */
public final class ReceiptSheetBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final MaterialButton btnNewTx;
    public final MaterialButton btnPrint;
    public final LinearLayout rowChange;
    public final LinearLayout rowDiscount;
    public final LinearLayout rowService;
    public final LinearLayout rowTax;
    public final RecyclerView rvReceiptLines;
    public final TextView tvChangeValue;
    public final TextView tvDiscountLabel;
    public final TextView tvDiscountValue;
    public final TextView tvPaidLabel;
    public final TextView tvPaidValue;
    public final TextView tvReceiptCashier;
    public final TextView tvReceiptMeta;
    public final TextView tvReceiptTs;
    public final TextView tvServiceLabel;
    public final TextView tvServiceValue;
    public final TextView tvSubtotalValue;
    public final TextView tvTaxLabel;
    public final TextView tvTaxValue;
    public final TextView tvTotalValue;

    public ReceiptSheetBinding(NestedScrollView rootView, MaterialButton btnNewTx, MaterialButton btnPrint, LinearLayout rowChange, LinearLayout rowDiscount, LinearLayout rowService, LinearLayout rowTax, RecyclerView rvReceiptLines, TextView tvChangeValue, TextView tvDiscountLabel, TextView tvDiscountValue, TextView tvPaidLabel, TextView tvPaidValue, TextView tvReceiptCashier, TextView tvReceiptMeta, TextView tvReceiptTs, TextView tvServiceLabel, TextView tvServiceValue, TextView tvSubtotalValue, TextView tvTaxLabel, TextView tvTaxValue, TextView tvTotalValue) {
        this.rootView = rootView;
        this.btnNewTx = btnNewTx;
        this.btnPrint = btnPrint;
        this.rowChange = rowChange;
        this.rowDiscount = rowDiscount;
        this.rowService = rowService;
        this.rowTax = rowTax;
        this.rvReceiptLines = rvReceiptLines;
        this.tvChangeValue = tvChangeValue;
        this.tvDiscountLabel = tvDiscountLabel;
        this.tvDiscountValue = tvDiscountValue;
        this.tvPaidLabel = tvPaidLabel;
        this.tvPaidValue = tvPaidValue;
        this.tvReceiptCashier = tvReceiptCashier;
        this.tvReceiptMeta = tvReceiptMeta;
        this.tvReceiptTs = tvReceiptTs;
        this.tvServiceLabel = tvServiceLabel;
        this.tvServiceValue = tvServiceValue;
        this.tvSubtotalValue = tvSubtotalValue;
        this.tvTaxLabel = tvTaxLabel;
        this.tvTaxValue = tvTaxValue;
        this.tvTotalValue = tvTotalValue;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ReceiptSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReceiptSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnNewTx;
            MaterialButton btnNewTx = ViewBindings.findChildViewById(rootView, id);
            if (btnNewTx == null) {
                break missingId;
            }
            id = R.id.btnPrint;
            MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }
            id = R.id.rowChange;
            LinearLayout rowChange = ViewBindings.findChildViewById(rootView, id);
            if (rowChange == null) {
                break missingId;
            }
            id = R.id.rowDiscount;
            LinearLayout rowDiscount = ViewBindings.findChildViewById(rootView, id);
            if (rowDiscount == null) {
                break missingId;
            }
            id = R.id.rowPaid;
            LinearLayout rowPaid = ViewBindings.findChildViewById(rootView, id);
            if (rowPaid == null) {
                break missingId;
            }
            id = R.id.rowService;
            LinearLayout rowService = ViewBindings.findChildViewById(rootView, id);
            if (rowService == null) {
                break missingId;
            }
            id = R.id.rowSubtotal;
            LinearLayout rowSubtotal = ViewBindings.findChildViewById(rootView, id);
            if (rowSubtotal == null) {
                break missingId;
            }
            id = R.id.rowTax;
            LinearLayout rowTax = ViewBindings.findChildViewById(rootView, id);
            if (rowTax == null) {
                break missingId;
            }
            id = R.id.rowTotal;
            LinearLayout rowTotal = ViewBindings.findChildViewById(rootView, id);
            if (rowTotal == null) {
                break missingId;
            }
            id = R.id.rvReceiptLines;
            RecyclerView rvReceiptLines = ViewBindings.findChildViewById(rootView, id);
            if (rvReceiptLines == null) {
                break missingId;
            }
            id = R.id.tvChangeValue;
            TextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeValue == null) {
                break missingId;
            }
            id = R.id.tvDiscountLabel;
            TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountLabel == null) {
                break missingId;
            }
            id = R.id.tvDiscountValue;
            TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountValue == null) {
                break missingId;
            }
            id = R.id.tvPaidLabel;
            TextView tvPaidLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPaidLabel == null) {
                break missingId;
            }
            id = R.id.tvPaidValue;
            TextView tvPaidValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPaidValue == null) {
                break missingId;
            }
            id = R.id.tvReceiptCashier;
            TextView tvReceiptCashier = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptCashier == null) {
                break missingId;
            }
            id = R.id.tvReceiptMeta;
            TextView tvReceiptMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptMeta == null) {
                break missingId;
            }
            id = R.id.tvReceiptTs;
            TextView tvReceiptTs = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptTs == null) {
                break missingId;
            }
            id = R.id.tvServiceLabel;
            TextView tvServiceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceLabel == null) {
                break missingId;
            }
            id = R.id.tvServiceValue;
            TextView tvServiceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceValue == null) {
                break missingId;
            }
            id = R.id.tvSubtotalValue;
            TextView tvSubtotalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotalValue == null) {
                break missingId;
            }
            id = R.id.tvTaxLabel;
            TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxLabel == null) {
                break missingId;
            }
            id = R.id.tvTaxValue;
            TextView tvTaxValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxValue == null) {
                break missingId;
            }
            id = R.id.tvTotalValue;
            TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalValue == null) {
                break missingId;
            }
            return new ReceiptSheetBinding((NestedScrollView) rootView, btnNewTx, btnPrint, rowChange, rowDiscount, rowService, rowTax, rvReceiptLines, tvChangeValue, tvDiscountLabel, tvDiscountValue, tvPaidLabel, tvPaidValue, tvReceiptCashier, tvReceiptMeta, tvReceiptTs, tvServiceLabel, tvServiceValue, tvSubtotalValue, tvTaxLabel, tvTaxValue, tvTotalValue);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
