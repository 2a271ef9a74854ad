/*
 * Binds queue orders to item_queue_order rows. Each row shows the code, the status, the formatted
 * total and an optional customer/table line, plus action buttons chosen by status. The buttons
 * hold OrderActionListeners that call back into onStatusChange or onRecall; the adapter never
 * changes an order itself. isOffline is read at bind time to disable the buttons, so whoever
 * changes it must also rebind the rows.
 */
package queue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import arrays.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;

import com.dorralin.core.net.model.QueueOrder;
import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

import app.pos.ui.HistoryDiffCallback;
import ui.animation.ReceiptLinesAdapter;
import support.Builders;

public final class QueueAdapter extends ReceiptLinesAdapter {

    /**
     * Called with the order id and the new status string.
     */
    public final Function2<? super String, ? super String, ?> onStatusChange;

    public final Function1<? super QueueOrder, ?> onRecall;

    /**
     * Read only in bindHolder, so changing it has no effect on rows already on screen until they
     * are rebound.
     */
    public boolean isOffline;

    /**
     * Indonesian-locale formatter, so a total of 15000 is shown as "Rp 15.000".
     */
    public final NumberFormat numberFormat;

    public static final HistoryDiffCallback DIFF_CALLBACK;

    static {
        DIFF_CALLBACK = new HistoryDiffCallback(7);
    }

    public QueueAdapter(boolean isOffline, Function2<? super String, ? super String, ?> onStatusChange, Function1<? super QueueOrder, ?> onRecall) {
        super(DIFF_CALLBACK);
        this.onStatusChange = onStatusChange;
        this.onRecall = onRecall;
        this.isOffline = isOffline;
        this.numberFormat = NumberFormat.getNumberInstance(new Locale("id", "ID"));
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, int position) {
        QueueViewHolder viewHolder = (QueueViewHolder) holder;
        // Holds the customer name and the table label. Null entries are dropped before joining
        // with " / ", so a name "Walk-in" with a null table gives "Walk-in", and adding table "T3"
        // gives "Walk-in / T3".
        String[] parts = new String[2];
        QueueOrder order = (QueueOrder) getItem(position);
        viewHolder.tvCode.setText(order.getCode());
        viewHolder.tvStatus.setText(order.getStatus());
        viewHolder.tvTotal.setText("Rp " + this.numberFormat.format(order.getTotal()));
        parts[0] = order.getCustomerName();
        parts[1] = order.getTableLabel();
        String customerLine =
                CollectionUtils.joinToString(ArrayUtils.filterNotNull(parts), " / ", null, null, null, 62);
        TextView tvCustomer = viewHolder.tvCustomer;
        // An empty joined line, for example when both parts are null, hides the customer view
        // instead of showing blank text.
        if (customerLine.length() > 0) {
            tvCustomer.setText(customerLine);
            tvCustomer.setVisibility(0);
        } else {
            tvCustomer.setVisibility(8);
        }
        // Orders outside NEW, PREPARING and READY can no longer be acted on
        boolean isClosed =
                !ArrayUtils.setOf(new String[]{"NEW", "PREPARING", "READY"}).contains(order.getStatus());
        // Example: status "READY" counts as open, so Cancel and Recall show while Preparing and
        // Ready are hidden. "CANCELED" or any other unlisted status hides all four buttons.
        MaterialButton btnPreparing = viewHolder.btnPreparing;
        btnPreparing.setVisibility(Intrinsics.areEqual(order.getStatus(), "NEW") ? 0 : 8);
        MaterialButton btnReady = viewHolder.btnReady;
        btnReady.setVisibility(Intrinsics.areEqual(order.getStatus(), "PREPARING") ? 0 : 8);
        MaterialButton btnCanceled = viewHolder.btnCanceled;
        btnCanceled.setVisibility(!isClosed ? 0 : 8);
        MaterialButton btnRecall = viewHolder.btnRecall;
        btnRecall.setVisibility(!isClosed ? 0 : 8);
        // While offline, every button is disabled, whether it is visible or not.
        Iterator iterator = Builders.listOf(
                new MaterialButton[]{btnPreparing, btnReady, btnCanceled, btnRecall}).iterator();
        while (iterator.hasNext()) {
            ((MaterialButton) iterator.next()).setEnabled(!this.isOffline);
        }
        // Listeners are replaced on every bind, so a recycled holder always acts on the order now
        // at this position.
        btnPreparing.setOnClickListener(new OrderActionListener(this, order, 0));
        btnReady.setOnClickListener(new OrderActionListener(this, order, 1));
        btnCanceled.setOnClickListener(new OrderActionListener(this, order, 2));
        btnRecall.setOnClickListener(new OrderActionListener(this, order, 3));
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.item_queue_order, recyclerView, false);
        Intrinsics.checkNotNull(inflate);
        return new QueueViewHolder(inflate);
    }

}
