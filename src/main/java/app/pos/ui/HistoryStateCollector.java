/*
 * Receives values from flows collected by a HistorySheet and applies them to the sheet's views
 * without suspending, always returning Unit. The sheet's adapter, empty view and list must be
 * assigned before the first state arrives, since each missing one throws.
 */
package app.pos.ui;

import android.view.View;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 renders a HistoryState. Any other kind treats the value as a String and shows it as a short
 * toast.
 */
public final class HistoryStateCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final int kind;
    public final HistorySheet sheet;

    public HistoryStateCollector(HistorySheet historySheet, int i) {
        this.kind = i;
        this.sheet = historySheet;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                HistoryState uiState = (HistoryState) value;
                HistoryAdapter adapter = this.sheet.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Submitting lets the adapter diff old against new entries; the empty flag is then
                // read from the same list, so the views match the data.
                adapter.submitList(uiState.entries);
                boolean empty = uiState.entries.isEmpty();
                View tvEmpty = this.sheet.emptyView;
                if (tvEmpty == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEmpty");
                    throw null;
                }
                tvEmpty.setVisibility(empty ? 0 : 8);
                View recycler = this.sheet.recycler;
                if (recycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recycler");
                    throw null;
                }
                recycler.setVisibility(empty ? 8 : 0);
                return kotlin.Unit.INSTANCE;
            default:
                // requireContext throws if the sheet is no longer attached, so a message arriving
                // after detach fails here.
                Toast.makeText(this.sheet.requireContext(), (String) value, 0).show();
                return kotlin.Unit.INSTANCE;
        }
    }
}
