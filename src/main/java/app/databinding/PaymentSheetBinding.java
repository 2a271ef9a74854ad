/*
 * Binds the payment sheet layout, rooted in a NestedScrollView, to typed fields. These cover the
 * tabQris, tabTransfer and tabTunai buttons, the three panes, a keypad of twelve buttons, the
 * rvQuickCash list, and the bill, cash, change and transfer texts. inflate builds the tree and
 * passes its root to bind. bind checks all 35 children in a fixed order and feeds them to the
 * private constructor, which also stores five of them under a second name. The first absent child
 * ends bind with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralin.pos.v2.R;

/** View binding of layout/sheet_pay (the payment sheet); amountText, changeRow, changeLabel, changeValue and payButton are the cash pane's views under the names the collectors use. */
public final class PaymentSheetBinding implements ViewBinding {
    /**
     * Root of the sheet; bind casts the view it receives to NestedScrollView, so the layout root
     * must be one or bind throws ClassCastException.
     */
    private final NestedScrollView rootView;
    public final MaterialButton btnConfirmTransfer;
    public final MaterialButton btnConfirmTunai;
    public final MaterialButton btnCopyTransfer;
    public final MaterialButton btnTransferProof;
    public final ImageView imgTransferProof;
    /**
     * key0 to key9, key000 and keyDel are twelve separate required lookups in bind; a layout
     * without any one of them fails to bind.
     */
    public final MaterialButton key0;
    public final MaterialButton key1;
    public final MaterialButton key2;
    public final MaterialButton key3;
    public final MaterialButton key4;
    public final MaterialButton key5;
    public final MaterialButton key6;
    public final MaterialButton key7;
    public final MaterialButton key8;
    public final MaterialButton key9;
    public final MaterialButton key000;
    public final MaterialButton keyDel;
    /**
     * The three panes differ in type: paneQris is a FrameLayout, while paneTransfer and paneTunai
     * are LinearLayouts. Changing a pane's type in the layout means changing the field, the
     * constructor parameter and the local in bind together. Otherwise the assignment in bind
     * throws ClassCastException.
     */
    public final FrameLayout paneQris;
    public final LinearLayout paneTransfer;
    public final LinearLayout paneTunai;
    public final LinearLayout rowKembalian;
    /**
     * This class sets no adapter or layout manager on this RecyclerView; it only hands over the
     * reference.
     */
    public final RecyclerView rvQuickCash;
    public final MaterialButton tabQris;
    public final MaterialButton tabTransfer;
    public final MaterialButton tabTunai;
    public final LinearLayout transferDetails;
    public final TextView tvBillTotal;
    public final TextView tvCashAmount;
    public final TextView tvChangeLabel;
    public final TextView tvChangeValue;
    public final TextView tvTransferAccount;
    public final TextView tvTransferBank;
    public final TextView tvTransferEmpty;
    public final TextView tvTransferHolder;
    public final TextView tvTransferHolderLabel;
    /** The same view as tvCashAmount. */
    public final TextView amountText;
    /** The same view as rowKembalian. */
    public final LinearLayout changeRow;
    /** The same view as tvChangeLabel. */
    public final TextView changeLabel;
    /** The same view as tvChangeValue. */
    public final TextView changeValue;
    /** The same view as btnConfirmTunai. */
    public final MaterialButton payButton;

    /**
     * Private; it takes the root plus 35 views in the same order bind finds them. Many
     * neighbouring parameters share a type, so swapping two MaterialButton or TextView arguments
     * would still compile and would bind the wrong view to a field. Keep the argument list in bind
     * in step with this signature.
     */
    private PaymentSheetBinding(NestedScrollView rootView, MaterialButton btnConfirmTransfer, MaterialButton btnConfirmTunai, MaterialButton btnCopyTransfer, MaterialButton btnTransferProof, ImageView imgTransferProof, MaterialButton key0, MaterialButton key1, MaterialButton key2, MaterialButton key3, MaterialButton key4, MaterialButton key5, MaterialButton key6, MaterialButton key7, MaterialButton key8, MaterialButton key9, MaterialButton key000, MaterialButton keyDel, FrameLayout paneQris, LinearLayout paneTransfer, LinearLayout paneTunai, LinearLayout rowKembalian, RecyclerView rvQuickCash, MaterialButton tabQris, MaterialButton tabTransfer, MaterialButton tabTunai, LinearLayout transferDetails, TextView tvBillTotal, TextView tvCashAmount, TextView tvChangeLabel, TextView tvChangeValue, TextView tvTransferAccount, TextView tvTransferBank, TextView tvTransferEmpty, TextView tvTransferHolder, TextView tvTransferHolderLabel) {
        this.rootView = rootView;
        this.btnConfirmTransfer = btnConfirmTransfer;
        this.btnConfirmTunai = btnConfirmTunai;
        this.btnCopyTransfer = btnCopyTransfer;
        this.btnTransferProof = btnTransferProof;
        this.imgTransferProof = imgTransferProof;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.key000 = key000;
        this.keyDel = keyDel;
        this.paneQris = paneQris;
        this.paneTransfer = paneTransfer;
        this.paneTunai = paneTunai;
        this.rowKembalian = rowKembalian;
        this.rvQuickCash = rvQuickCash;
        this.tabQris = tabQris;
        this.tabTransfer = tabTransfer;
        this.tabTunai = tabTunai;
        this.transferDetails = transferDetails;
        this.tvBillTotal = tvBillTotal;
        this.tvCashAmount = tvCashAmount;
        this.tvChangeLabel = tvChangeLabel;
        this.tvChangeValue = tvChangeValue;
        this.tvTransferAccount = tvTransferAccount;
        this.tvTransferBank = tvTransferBank;
        this.tvTransferEmpty = tvTransferEmpty;
        this.tvTransferHolder = tvTransferHolder;
        this.tvTransferHolderLabel = tvTransferHolderLabel;
        // The five aliases share references with tvCashAmount, rowKembalian, tvChangeLabel,
        // tvChangeValue and btnConfirmTunai. Each pair is one view, so hiding changeRow hides
        // rowKembalian and disabling payButton disables btnConfirmTunai.
        this.amountText = tvCashAmount;
        this.changeRow = rowKembalian;
        this.changeLabel = tvChangeLabel;
        this.changeValue = tvChangeValue;
        this.payButton = btnConfirmTunai;
    }

    /**
     * Narrows the declared return from View to NestedScrollView, so callers get scroll methods
     * without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attach off and then adds the root itself, so bind receives the sheet
     * root either way. With attachToParent true and a null parent, addView throws
     * NullPointerException before any lookup runs.
     */
    public static PaymentSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is declared outside the labeled block so it survives a break. Each of the 35 steps sets
     * it before looking up, which leaves it on the lookup that failed when control reaches the
     * throw.
     */
    public static PaymentSheetBinding bind(View rootView) {
        int id;
        missingId: {
            // Breaking out of missingId skips every later lookup and the return, so a single
            // absent view is enough to reach the exception.
            id = R.id.btnConfirmTransfer;
            MaterialButton btnConfirmTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmTransfer == null) {
                break missingId;
            }
            id = R.id.btnConfirmTunai;
            MaterialButton btnConfirmTunai = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmTunai == null) {
                break missingId;
            }
            id = R.id.btnCopyTransfer;
            MaterialButton btnCopyTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyTransfer == null) {
                break missingId;
            }
            id = R.id.btnTransferProof;
            MaterialButton btnTransferProof = ViewBindings.findChildViewById(rootView, id);
            if (btnTransferProof == null) {
                break missingId;
            }
            id = R.id.imgTransferProof;
            ImageView imgTransferProof = ViewBindings.findChildViewById(rootView, id);
            if (imgTransferProof == null) {
                break missingId;
            }
            // The keypad lookups run key0 through key9, then key000 and keyDel. If key3 and key7
            // are both absent, the walk stops at key3, so the message names key3 only.
            id = R.id.key0;
            MaterialButton key0 = ViewBindings.findChildViewById(rootView, id);
            if (key0 == null) {
                break missingId;
            }
            id = R.id.key1;
            MaterialButton key1 = ViewBindings.findChildViewById(rootView, id);
            if (key1 == null) {
                break missingId;
            }
            id = R.id.key2;
            MaterialButton key2 = ViewBindings.findChildViewById(rootView, id);
            if (key2 == null) {
                break missingId;
            }
            id = R.id.key3;
            MaterialButton key3 = ViewBindings.findChildViewById(rootView, id);
            if (key3 == null) {
                break missingId;
            }
            id = R.id.key4;
            MaterialButton key4 = ViewBindings.findChildViewById(rootView, id);
            if (key4 == null) {
                break missingId;
            }
            id = R.id.key5;
            MaterialButton key5 = ViewBindings.findChildViewById(rootView, id);
            if (key5 == null) {
                break missingId;
            }
            id = R.id.key6;
            MaterialButton key6 = ViewBindings.findChildViewById(rootView, id);
            if (key6 == null) {
                break missingId;
            }
            id = R.id.key7;
            MaterialButton key7 = ViewBindings.findChildViewById(rootView, id);
            if (key7 == null) {
                break missingId;
            }
            id = R.id.key8;
            MaterialButton key8 = ViewBindings.findChildViewById(rootView, id);
            if (key8 == null) {
                break missingId;
            }
            id = R.id.key9;
            MaterialButton key9 = ViewBindings.findChildViewById(rootView, id);
            if (key9 == null) {
                break missingId;
            }
            id = R.id.key000;
            MaterialButton key000 = ViewBindings.findChildViewById(rootView, id);
            if (key000 == null) {
                break missingId;
            }
            id = R.id.keyDel;
            MaterialButton keyDel = ViewBindings.findChildViewById(rootView, id);
            if (keyDel == null) {
                break missingId;
            }
            // The local's declared type sets the cast on the lookup result. A paneQris that exists
            // but is not a FrameLayout throws ClassCastException here rather than reaching the
            // null check.
            id = R.id.paneQris;
            FrameLayout paneQris = ViewBindings.findChildViewById(rootView, id);
            if (paneQris == null) {
                break missingId;
            }
            id = R.id.paneTransfer;
            LinearLayout paneTransfer = ViewBindings.findChildViewById(rootView, id);
            if (paneTransfer == null) {
                break missingId;
            }
            id = R.id.paneTunai;
            LinearLayout paneTunai = ViewBindings.findChildViewById(rootView, id);
            if (paneTunai == null) {
                break missingId;
            }
            // rowKembalian is later stored twice, as itself and as the changeRow alias.
            id = R.id.rowKembalian;
            LinearLayout rowKembalian = ViewBindings.findChildViewById(rootView, id);
            if (rowKembalian == null) {
                break missingId;
            }
            // The view must be the androidx RecyclerView named in the imports; a different
            // RecyclerView class under this id fails the cast.
            id = R.id.rvQuickCash;
            RecyclerView rvQuickCash = ViewBindings.findChildViewById(rootView, id);
            if (rvQuickCash == null) {
                break missingId;
            }
            id = R.id.tabQris;
            MaterialButton tabQris = ViewBindings.findChildViewById(rootView, id);
            if (tabQris == null) {
                break missingId;
            }
            id = R.id.tabTransfer;
            MaterialButton tabTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tabTransfer == null) {
                break missingId;
            }
            id = R.id.tabTunai;
            MaterialButton tabTunai = ViewBindings.findChildViewById(rootView, id);
            if (tabTunai == null) {
                break missingId;
            }
            id = R.id.transferDetails;
            LinearLayout transferDetails = ViewBindings.findChildViewById(rootView, id);
            if (transferDetails == null) {
                break missingId;
            }
            id = R.id.tvBillTotal;
            TextView tvBillTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvBillTotal == null) {
                break missingId;
            }
            // tvCashAmount, tvChangeLabel and tvChangeValue are, with rowKembalian and
            // btnConfirmTunai, the views the constructor also stores under alias names.
            id = R.id.tvCashAmount;
            TextView tvCashAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCashAmount == null) {
                break missingId;
            }
            id = R.id.tvChangeLabel;
            TextView tvChangeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeLabel == null) {
                break missingId;
            }
            id = R.id.tvChangeValue;
            TextView tvChangeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeValue == null) {
                break missingId;
            }
            id = R.id.tvTransferAccount;
            TextView tvTransferAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferAccount == null) {
                break missingId;
            }
            id = R.id.tvTransferBank;
            TextView tvTransferBank = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferBank == null) {
                break missingId;
            }
            id = R.id.tvTransferEmpty;
            TextView tvTransferEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferEmpty == null) {
                break missingId;
            }
            id = R.id.tvTransferHolder;
            TextView tvTransferHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferHolder == null) {
                break missingId;
            }
            // Last of the 35 lookups; getting past it means every required child exists with the
            // expected type.
            id = R.id.tvTransferHolderLabel;
            TextView tvTransferHolderLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferHolderLabel == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order one for one. The root cast throws
            // ClassCastException if rootView is not a NestedScrollView, even after every child
            // lookup has passed.
            return new PaymentSheetBinding((NestedScrollView) rootView, btnConfirmTransfer, btnConfirmTunai, btnCopyTransfer, btnTransferProof, imgTransferProof, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, key000, keyDel, paneQris, paneTransfer, paneTunai, rowKembalian, rvQuickCash, tabQris, tabTransfer, tabTunai, transferDetails, tvBillTotal, tvCashAmount, tvChangeLabel, tvChangeValue, tvTransferAccount, tvTransferBank, tvTransferEmpty, tvTransferHolder, tvTransferHolderLabel);
        }
        // Reached only through a break, with id still on the failing lookup; getResourceName gives
        // its package:type/entry name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of inflate and bind need no catch. A layout missing any required
        // id fails on the first bind, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
