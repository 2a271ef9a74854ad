package ui.animation;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * RecyclerView's ListAdapter under its short member names: c binds a row, d binds with payloads,
 * e creates a row holder, f is getItem, a the change notifications and d.f the shown list.
 */
public abstract class l0_2 extends ListAdapter<Object, t1_2> {
    public final v0_2 a = new v0_2(this);
    public final Differ d = new Differ();

    protected l0_2(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract void c(t1_2 holder, int position);

    public void d(t1_2 holder, int position, List payloads) {
        c(holder, position);
    }

    public abstract t1_2 e(RecyclerView parent);

    public final Object f(int position) {
        return getItem(position);
    }

    @NonNull
    @Override
    public final t1_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return e((RecyclerView) parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull t1_2 holder, int position) {
        c(holder, position);
    }

    @Override
    public final void onBindViewHolder(@NonNull t1_2 holder, int position, @NonNull List<Object> payloads) {
        d(holder, position, payloads);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<Object> previousList, @NonNull List<Object> currentList) {
        d.f = currentList;
    }

    /** Holds the list the adapter currently shows. */
    public static final class Differ {
        public List f = CollectionsKt.emptyList();
    }
}
