/*
 * Shows ReceiptLine items as rows of a RecyclerView list. onCreateViewHolder inflates the row
 * layout, finds its description and total TextViews and wraps them in a ReceiptLineBinding inside
 * a ReceiptLineViewHolder. onBindViewHolder fills those two views from the item at the bound
 * position. Which rows changed is decided by the item callback passed to the constructor.
 */
package app.receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.pos.v2.R;

import app.pos.ui.HistoryDiffCallback;
import app.util.AppUtils;
import bindings.ReceiptLineBinding;
import currency.CurrencyFormat;
import androidx.recyclerview.widget.DiffUtil;
import ui.animation.ReceiptLinesAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptLineAdapter extends ReceiptLinesAdapter<RecyclerView.ViewHolder> {
    public static final HistoryDiffCallback DIFF_CALLBACK;

    static {
        DIFF_CALLBACK = new HistoryDiffCallback(8);
    }

    /** The list's item callback as the receipt sheet passes it. */
    public static final DiffUtil.ItemCallback DIFF = DIFF_CALLBACK;

    public ReceiptLineAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder must come from onCreateViewHolder; any other ViewHolder fails this cast.
        ReceiptLineViewHolder receiptLineViewHolder = (ReceiptLineViewHolder) viewHolder;
        // Every item in the submitted list must be a non-null ReceiptLine, or the check or the
        // cast below throws.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ReceiptLine receiptLine = (ReceiptLine) item;
        // The description reads "<quantity>x <name>", and the total is price times quantity as a
        // long, then formatted; quantity 3 of "Tea" at 1500 shows "3x Tea" and the formatted 4500.
        ReceiptLineBinding receiptLineBinding = receiptLineViewHolder.binding;
        ((TextView) receiptLineBinding.description).setText(receiptLine.quantity + "x " + receiptLine.name);
        ((TextView) receiptLineBinding.total).setText(CurrencyFormat.format(receiptLine.price * receiptLine.quantity));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_receipt_line, recyclerView, false);
        // missingId holds the id looked up last, so the exception names the description view if it
        // is absent, otherwise the total view.
        int missingId = R.id.tvLineDesc;
        TextView descView = (TextView) AppUtils.findDescendantView(view, R.id.tvLineDesc);
        if (descView != null) {
            missingId = R.id.tvLineTotal;
            TextView totalView = (TextView) AppUtils.findDescendantView(view, R.id.tvLineTotal);
            if (totalView != null) {
                return new ReceiptLineViewHolder(new ReceiptLineBinding((LinearLayout) view, descView, totalView, 11));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
