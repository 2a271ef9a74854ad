/*
 * Coroutine block that renders each queue UiState into MainActivity. It updates the queue title
 * with the order count, switches between the list and the empty-state text, and passes the orders
 * to the QueueAdapter. invoke creates a fresh copy holding the state and runs invokeSuspend at
 * once without suspending. The RecyclerView, the empty text and the adapter are captured at
 * construction and shared by every copy.
 */
package app.pos.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.pos.MainActivity;

import binding.ActivityBinding;
import queue.QueueAdapter;
import queue.UiState;
import kotlin.jvm.internal.Intrinsics;

public final class QueueBinder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;
    public final MainActivity this$0;
    public final RecyclerView $queueRv;
    public final TextView $emptyText;
    public final QueueAdapter $queueAdapter;

    public QueueBinder(MainActivity mainActivity, RecyclerView recyclerView, TextView textView, QueueAdapter queueAdapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainActivity;
        this.$queueRv = recyclerView;
        this.$emptyText = textView;
        this.$queueAdapter = queueAdapter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        QueueBinder queueBinder = new QueueBinder(this.this$0, this.$queueRv, this.$emptyText, this.$queueAdapter, continuation);
        queueBinder.state = obj;
        return queueBinder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        QueueBinder queueBinder = (QueueBinder) create((UiState) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        queueBinder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        UiState uiState = (UiState) this.state;
        ActivityBinding binding = this.this$0.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding.queueTitle;
        if (textView != null) {
            // The title is Antrian when there are no orders and, for example, Antrian (3) with
            // three orders.
            textView.setText(uiState.orders.isEmpty() ? "Antrian" : "Antrian (" + uiState.orders.size() + ")");
        }
        // With no orders, the list is hidden (8 is GONE) and the empty text is shown (0 is
        // VISIBLE); the adapter is not updated in this case, so it keeps its previous rows.
        if (uiState.orders.isEmpty()) {
            this.$queueRv.setVisibility(8);
            TextView emptyView = this.$emptyText;
            if (emptyView != null) {
                emptyView.setVisibility(0);
            }
        } else {
            this.$queueRv.setVisibility(0);
            TextView emptyView = this.$emptyText;
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
            QueueAdapter queueAdapter = this.$queueAdapter;
            boolean isOffline = uiState.isOffline;
            // A full redraw happens only when the offline flag actually changes, not on every
            // emission.
            if (queueAdapter.isOffline != isOffline) {
                queueAdapter.isOffline = isOffline;
                // Redraw every row so the offline flag is applied
                queueAdapter.a.c(0, queueAdapter.a(), null);
            }
            // The orders are passed after the flag update, so the adapter already holds the
            // current offline value.
            queueAdapter.g(uiState.orders);
        }
        return kotlin.Unit.INSTANCE;
    }
}
