package ui.animation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A ListAdapter whose subclasses create their rows from the RecyclerView alone (the view type is
 * not used): onCreateViewHolder(RecyclerView), or createHolder / bindHolder. {@code a} and
 * {@code observable} are its observers (a.c = notifyItemRangeChanged), a() its item count and
 * g(list) submitList, as the short names of the library's ListAdapter.
 */
public abstract class ReceiptLinesAdapter<VH extends RecyclerView.ViewHolder> extends ListAdapter<Object, VH> {
    public final Observers a = new Observers(this);

    public final Observers observable = a;

    /** The list the adapter shows (getCurrentList()), as the catalog's collectors read it. */
    public final Differ differ = new Differ();

    protected ReceiptLinesAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(RecyclerView parent) {
        return (VH) createHolder(parent);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindHolder(holder, position);
    }

    /** A row for the list (subclasses that do not override onCreateViewHolder(RecyclerView)). */
    public RecyclerView.ViewHolder createHolder(RecyclerView parent) {
        throw new UnsupportedOperationException("createHolder");
    }

    /** Shows the item at position (subclasses that do not override onBindViewHolder). */
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("bindHolder");
    }

    public final int a() {
        return getItemCount();
    }

    public final void g(List list) {
        submitList(list);
    }

    @Override
    public void onCurrentListChanged(List<Object> previousList, List<Object> currentList) {
        differ.currentList = currentList;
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

    /** Holds the list the adapter currently shows. */
    public static final class Differ {
        public List currentList = CollectionsKt.emptyList();
    }
}
