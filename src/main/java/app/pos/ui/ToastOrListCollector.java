/*
 * Flow collector for a HistoryFragment, working in one of two modes chosen by kind. Mode 0 shows
 * each emitted string as a short toast; any other mode treats each value as a HistoryState,
 * submits its entries to the adapter and shows either the empty text or the list. emit never
 * suspends and returns Unit in both modes.
 */
package app.pos.ui;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collector for the history screen: kind 0 shows messages as toasts, any other kind
 * fills the list and toggles the empty view.
 */

public final class ToastOrListCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final HistoryFragment host;
    public final int kind;

    public ToastOrListCollector(HistoryFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        
        switch (kind) {
            case 0: {
                // Duration 0 is Toast.LENGTH_SHORT, and requireContext throws if the fragment is
                // not attached when a message arrives.
                Toast.makeText(host.requireContext(), (String) value, 0).show();
                return unit;
            }
            default: {
                HistoryState state = (HistoryState) value;
                HistoryAdapter adapter = host.adapter;
                // The adapter, empty view and list must be set before the first state arrives,
                // otherwise these checks throw.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.submitList(state.entries);
                // Exactly one of the two views ends up visible, 0 being VISIBLE and 8 GONE; an
                // empty list shows only the empty text.
                boolean empty = state.entries.isEmpty();
                View view = host.tvHistoryEmpty;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEmpty");
                    throw null;
                }
                view.setVisibility(empty ? 0 : 8);
                view = host.recycler;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recycler");
                    throw null;
                }
                view.setVisibility(empty ? 8 : 0);
                return unit;
            }
        }
    }
}
