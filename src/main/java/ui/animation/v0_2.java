package ui.animation;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter's change notifications. */
public final class v0_2 {
    private final RecyclerView.Adapter adapter;

    public v0_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /** notifyItemRangeChanged(start, count, payload). */
    public void c(int start, int count, Object payload) {
        adapter.notifyItemRangeChanged(start, count, payload);
    }
}
