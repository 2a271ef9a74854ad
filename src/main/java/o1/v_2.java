package o1;

import androidx.recyclerview.widget.DiffUtil;

/** DiffUtil's item callback: a = areContentsTheSame, b = areItemsTheSame, c = getChangePayload. */
public abstract class v_2 extends DiffUtil.ItemCallback<Object> {
    public abstract boolean a(Object oldItem, Object newItem);

    public abstract boolean b(Object oldItem, Object newItem);

    public abstract Object c(Object oldItem, Object newItem);

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return a(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return b(oldItem, newItem);
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        return c(oldItem, newItem);
    }
}
