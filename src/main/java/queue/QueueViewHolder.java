/*
 * Holds the views of one queue order row, looked up once when the holder is created so bindHolder
 * can set them without searching again. Each lookup is checked for null, so a layout missing any
 * of the eight ids throws right here rather than later during binding. The four button lookups are
 * cast to MaterialButton after the check, so those ids must name MaterialButton views in the
 * layout.
 */
package queue;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;

import androidx.recyclerview.widget.RecyclerView;

public final class QueueViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvCode;

    public final TextView tvStatus;

    public final TextView tvTotal;

    public final TextView tvCustomer;

    public final MaterialButton btnPreparing;

    public final MaterialButton btnReady;

    public final MaterialButton btnCanceled;

    public final MaterialButton btnRecall;

    /**
     * Takes the view inflated from item_queue_order by QueueAdapter.createHolder. The string given
     * to each check only labels the exception message.
     */
    public QueueViewHolder(View view) {
        super(view);
        TextView textView = (TextView) view.findViewById(R.id.tvQueueCode);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.tvCode = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.tvQueueStatus);
        Intrinsics.checkNotNullExpressionValue(textView2, "findViewById(...)");
        this.tvStatus = textView2;
        TextView textView3 = (TextView) view.findViewById(R.id.tvQueueTotal);
        Intrinsics.checkNotNullExpressionValue(textView3, "findViewById(...)");
        this.tvTotal = textView3;
        TextView textView4 = (TextView) view.findViewById(R.id.tvQueueCustomer);
        Intrinsics.checkNotNullExpressionValue(textView4, "findViewById(...)");
        this.tvCustomer = textView4;
        View findViewById = view.findViewById(R.id.btnPreparing);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.btnPreparing = (MaterialButton) findViewById;
        View findViewById2 = view.findViewById(R.id.btnReady);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.btnReady = (MaterialButton) findViewById2;
        View findViewById3 = view.findViewById(R.id.btnCanceled);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.btnCanceled = (MaterialButton) findViewById3;
        View findViewById4 = view.findViewById(R.id.btnRecall);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.btnRecall = (MaterialButton) findViewById4;
    }
}
