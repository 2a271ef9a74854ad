package o1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView's ListAdapter: e = onCreateViewHolder, c = onBindViewHolder, f = getItem, g = submitList,
 * a() = getItemCount, a = the adapter's observers (a.c = notifyItemRangeChanged).
 */
public abstract class l0_2 extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Observers a = new Observers(this);

    protected l0_2(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract RecyclerView.ViewHolder e(RecyclerView parent);

    public abstract void c(RecyclerView.ViewHolder holder, int position);

    public final Object f(int position) {
        return getItem(position);
    }

    public final void g(List list) {
        submitList(list);
    }

    public final int a() {
        return getItemCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return e((RecyclerView) parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        c(holder, position);
    }

    /** The observers of one adapter. */
    public static final class Observers {
        private final RecyclerView.Adapter adapter;

        public Observers(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public void c(int positionStart, int itemCount, Object payload) {
            adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            c(positionStart, itemCount, payload);
        }
    }
}
