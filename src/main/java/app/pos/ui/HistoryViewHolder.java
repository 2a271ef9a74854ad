/*
 * Holds a history row's two text views and two buttons, looked up once from the item layout. It
 * also keeps the owning adapter, so the bind step can route button clicks to the adapter's
 * callbacks.
 */
package app.pos.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;
    public final TextView totalView;
    public final TextView metaView;
    public final MaterialButton reprintButton;
    public final MaterialButton voidButton;

    public HistoryViewHolder(HistoryAdapter historyAdapter, View itemView) {
        super(itemView);
        this.adapter = historyAdapter;
        // Each id must exist in the inflated layout. A missing view makes the null check throw
        // while the holder is created, and a view of another type fails the cast.
        View findViewById = itemView.findViewById(R.id.tvHistoryTotal);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.totalView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tvHistoryMeta);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.metaView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.btnHistoryReprint);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.reprintButton = (MaterialButton) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.btnHistoryVoid);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.voidButton = (MaterialButton) findViewById4;
    }
}
