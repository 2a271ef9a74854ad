/*
 * Shows quick cash choices as one button per item, on top of ReceiptLinesAdapter with a diff
 * callback shared by every instance. onCreateViewHolder inflates item_quick_cash and wraps its
 * root button in the view holder; onBindViewHolder labels that button from the item and attaches
 * an ActionClickListener2 that carries the item and the view holder's adapter.
 */
package app.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.pos.ui.ActionClickListener2;
import app.pos.ui.HistoryDiffCallback;
import app.util.MultiTaskHelper;

import app.format.CurrencyFormat;
import com.dorralin.pos.v2.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.animation.ReceiptLinesAdapter;

import java.util.Objects;

public final class QuickCashAdapter extends ReceiptLinesAdapter<RecyclerView.ViewHolder> {
    public static final HistoryDiffCallback DIFF_CALLBACK;
    /**
     * Kept from the constructor but not read in this class; clicks reach the adapter through
     * ActionClickListener2.
     */
    public final Function1 listener;

    static {
        DIFF_CALLBACK = new HistoryDiffCallback(5);
    }

    public QuickCashAdapter(QuickCashListener quickCashListener) {
        super(DIFF_CALLBACK);
        this.listener = quickCashListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        QuickCashViewHolder quickCashViewHolder = (QuickCashViewHolder) viewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        // Items flagged exact show "Uang pas" whatever their amount; others show "Rp " before the
        // formatted amount.
        QuickCashItem quickCashItem = (QuickCashItem) item;
        MultiTaskHelper multiTaskHelper = quickCashViewHolder.binding;
        ((Button) multiTaskHelper.first).setText(quickCashItem.exact ? "Uang pas" : "Rp " + CurrencyFormat.format(quickCashItem.amount));
        ((Button) multiTaskHelper.first).setOnClickListener(new ActionClickListener2(quickCashViewHolder.adapter, 5, quickCashItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_quick_cash, recyclerView, false);
        Objects.requireNonNull(inflate, "rootView");
        // The layout root must be a Button, or this cast throws.
        Button button = (Button) inflate;
        return new QuickCashViewHolder(this, new MultiTaskHelper(button, 5, button));
    }
}
