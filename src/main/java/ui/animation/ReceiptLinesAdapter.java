package ui.animation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A ListAdapter whose subclasses create their rows from the RecyclerView alone (the view type is
 * not used). differ.currentList is the list shown and observable the adapter's change
 * notifications, as the catalog's collectors read them.
 */
public abstract class ReceiptLinesAdapter<VH extends RecyclerView.ViewHolder> extends ListAdapter<Object, VH> {
    /** The list the adapter shows (getCurrentList()). */
    public final Differ differ = new Differ();
    /** The adapter's change notifications (notifyItemRangeChanged with a payload). */
    public final RecyclerView.Adapter observable = this;

    protected ReceiptLinesAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract VH onCreateViewHolder(RecyclerView parent);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }

    @Override
    public void onCurrentListChanged(List<Object> previousList, List<Object> currentList) {
        differ.currentList = currentList;
    }

    /** Holds the list the adapter currently shows. */
    public static final class Differ {
        public List currentList = CollectionsKt.emptyList();
    }
}
