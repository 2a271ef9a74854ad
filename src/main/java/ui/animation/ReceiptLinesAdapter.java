package ui.animation;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import o1.l0_2;
import o1.t1_2;
import recycler.BaseViewHolder;

/** RecyclerView's ListAdapter with the holder methods named createHolder / bindHolder. */
public abstract class ReceiptLinesAdapter extends l0_2 {
    public final Observers observable = a;

    protected ReceiptLinesAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract BaseViewHolder createHolder(RecyclerView parent);

    public abstract void bindHolder(BaseViewHolder holder, int position);

    @Override
    public final t1_2 e(RecyclerView parent) {
        return createHolder(parent);
    }

    @Override
    public final void c(t1_2 holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }
}
