package ui.animation;

import androidx.recyclerview.widget.DiffUtil;

/** The item callback a list adapter is configured with, handing on to the given one. */
public class AdapterConfig extends DiffUtil.ItemCallback<Object> {
    private final DiffUtil.ItemCallback<Object> callback;

    @SuppressWarnings("unchecked")
    public AdapterConfig(DiffUtil.ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return callback.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return callback.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        return callback.getChangePayload(oldItem, newItem);
    }
}
