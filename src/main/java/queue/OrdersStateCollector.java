/*
 * Renders each UiState emitted to it onto the queue sheet. It toggles the offline banner, rebinds
 * every row when the offline flag changes, and switches between the list and the empty message. If
 * the state carries a toast message, it shows the toast and writes a copy of the current state
 * back to the view model's flow with the message cleared. The changed value is then delivered to
 * the flow's collectors again, this time with no message.
 */
package queue;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class OrdersStateCollector implements FlowCollector<Object> {
    public final TextView tvOffline;
    public final QueueAdapter adapter;
    public final RecyclerView rvOrders;
    public final TextView tvEmpty;
    public final QueueSheetFragment fragment;

    public OrdersStateCollector(TextView textView, QueueAdapter queueAdapter, RecyclerView recyclerView,
                                TextView textView2, QueueSheetFragment queueSheetFragment) {
        this.tvOffline = textView;
        this.adapter = queueAdapter;
        this.rvOrders = recyclerView;
        this.tvEmpty = textView2;
        this.fragment = queueSheetFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UiState uiState = (UiState) obj;
        Intrinsics.checkNotNullExpressionValue(this.tvOffline, "$tvOffline");
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, here and in the branches below.
        this.tvOffline.setVisibility(uiState.isOffline ? 0 : 8);
        QueueAdapter queueAdapter = this.adapter;
        // Rows read isOffline only when they are bound. On a change, every row from 0 to
        // getItemCount() is therefore marked changed, so each button's enabled state is rebound.
        if (queueAdapter.isOffline != uiState.isOffline) {
            queueAdapter.isOffline = uiState.isOffline;
            int itemCount = queueAdapter.getItemCount();
            queueAdapter.observable.notifyItemRangeChanged(0, itemCount, null);
        }
        List list = uiState.orders;
        boolean isEmpty = list.isEmpty();
        TextView textView = this.tvEmpty;
        Intrinsics.checkNotNullExpressionValue(this.rvOrders, "$rvOrders");
        // An empty list hides the RecyclerView without calling submitList, so the adapter keeps
        // its previous items while hidden.
        if (isEmpty) {
            this.rvOrders.setVisibility(8);
            Intrinsics.checkNotNullExpressionValue(textView, "$tvEmpty");
            textView.setVisibility(0);
        } else {
            this.rvOrders.setVisibility(0);
            Intrinsics.checkNotNullExpressionValue(textView, "$tvEmpty");
            textView.setVisibility(8);
            queueAdapter.submitList(list);
        }
        String str = uiState.toastMessage;
        if (str != null) {
            QueueSheetFragment queueSheetFragment = this.fragment;
            Toast.makeText(queueSheetFragment.requireContext(), str, 0).show();
            // The copy below uses mask 7, which keeps orders, isLoading and isOffline from the
            // current value and takes the passed null as toastMessage, so only the message is
            // cleared.
            MutableStateFlow<UiState> stateFlow = queueSheetFragment.getQueueViewModel().uiStateFlow;
            // The message has been shown, so clear it from the state
            stateFlow.setValue(UiState.copy((UiState) stateFlow.getValue(), null, false, false, null, 7));
        }
        return Unit.INSTANCE;
    }
}
