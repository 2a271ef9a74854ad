package ui.animation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A ListAdapter whose subclasses create their rows from the RecyclerView alone (the view type is
 * not used).
 */
public abstract class ReceiptLinesAdapter<VH extends RecyclerView.ViewHolder> extends ListAdapter<Object, VH> {
    protected ReceiptLinesAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract VH onCreateViewHolder(RecyclerView parent);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }
}
