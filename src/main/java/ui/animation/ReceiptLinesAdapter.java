package ui.animation;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * RecyclerView's ListAdapter under the names the list adapters use: onCreateViewHolder(RecyclerView)
 * for the (ViewGroup, int) form, differ.currentList for the shown list and observable for the
 * change notifications.
 */
public abstract class ReceiptLinesAdapter extends ListAdapter<Object, BaseViewHolder> {
    /** The list the adapter shows (getCurrentList()). */
    public final Differ differ = new Differ();
    /** The adapter's change notifications (notifyItemRangeChanged with a payload). */
    public final RecyclerView.Adapter observable = this;

    protected ReceiptLinesAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent);

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<Object> previousList, @NonNull List<Object> currentList) {
        differ.currentList = currentList;
    }

    /** Holds the list the adapter currently shows. */
    public static final class Differ {
        public List currentList = CollectionsKt.emptyList();
    }
}
