/*
 * Click handler shared by the four action buttons of a queue row. The int given at construction
 * picks which adapter callback runs, and it acts on the order captured when the row was bound.
 */
package queue;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.dorralin.core.net.model.QueueOrder;

public final class OrderActionListener implements View.OnClickListener {
    /**
     * 0 means PREPARING, 1 means READY and 2 means CANCELED. Any other value, such as the 3 used
     * for the recall button, hands the whole order to onRecall instead of its id.
     */
    public final int action;
    public final QueueAdapter adapter;
    public final QueueOrder order;

    public OrderActionListener(QueueAdapter queueAdapter, QueueOrder queueOrder, int action) {
        this.action = action;
        this.adapter = queueAdapter;
        this.order = queueOrder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        QueueOrder queueOrder = this.order;
        QueueAdapter queueAdapter = this.adapter;
        // 0..2 change the order status, anything else recalls the order
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(queueAdapter, "this$0");
                queueAdapter.onStatusChange.invoke(queueOrder.getId(), "PREPARING");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(queueAdapter, "this$0");
                queueAdapter.onStatusChange.invoke(queueOrder.getId(), "READY");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(queueAdapter, "this$0");
                queueAdapter.onStatusChange.invoke(queueOrder.getId(), "CANCELED");
                return;
            default:
                Intrinsics.checkNotNullParameter(queueAdapter, "this$0");
                // Only the recall path needs the order object itself, so only that path checks it
                // for null. The status paths call getId on it directly.
                Intrinsics.checkNotNull(queueOrder);
                queueAdapter.onRecall.invoke(queueOrder);
                return;
        }
    }
}
