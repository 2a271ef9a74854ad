/*
 * Shows the cashier names as a diffed list. Each row's click listener is built from the adapter
 * and that row's item, so a tap reaches onItemClick. The row's selected flag marks the cashier on
 * duty.
 */
package cashier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.pos.v2.R;

import app.pos.ui.ActionClickListener2;
import app.pos.ui.HistoryDiffCallback;
import kotlin.jvm.functions.Function1;

/** The cashier sheet's list: a tap on a name hands its id to {@link #onItemClick}. */
public final class CashierAdapter extends ListAdapter<CashierItem, CashierAdapter.Holder> {
    /**
     * One shared diff callback serves every instance, set up with kind 3.
     */
    public static final HistoryDiffCallback DIFF_CALLBACK = new HistoryDiffCallback(3);
    public final Function1 onItemClick;

    public CashierAdapter(Function1 onItemClick) {
        // The cast fits HistoryDiffCallback to the ItemCallback type that ListAdapter's
        // constructor wants.
        super((DiffUtil.ItemCallback) DIFF_CALLBACK);
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root is cast straight to TextView, so item_cashier must have a TextView as
        // its top view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashier, parent, false);
        return new Holder((TextView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CashierItem item = getItem(position);
        holder.name.setText(item.getName());
        // Selected state is set on every bind, so a recycled row drops the highlight of the name
        // it showed before.
        holder.name.setSelected(item.getSelected());
        // A fresh listener is made on every bind with the item at this position, so a recycled row
        // reports its current item, not an earlier one.
        holder.name.setOnClickListener(new ActionClickListener2(this, 1, item));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
