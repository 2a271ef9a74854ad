/*
 * Shows transaction history entries, each as a total with its payment method plus a line of
 * details, with buttons to reprint or void it. Diffing uses the kind-0 callback, which compares
 * HistoryEntry values. Each bind attaches new listeners that send the entry to the reprint or void
 * function given to the constructor.
 */
package app.pos.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.pos.v2.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class HistoryAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public static final HistoryDiffCallback DIFF_CALLBACK;
    public final Function1 onReprint;
    public final Function1 onVoid;

    static {
        new HistoryAdapterCompanion(null);
        DIFF_CALLBACK = new HistoryDiffCallback(0);
    }

    public HistoryAdapter(Function1 onReprint, Function1 onVoid) {
        super(DIFF_CALLBACK);
        this.onReprint = onReprint;
        this.onVoid = onVoid;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_history, parent, false);
        Intrinsics.checkNotNull(view);
        return new HistoryViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        HistoryEntry entry = (HistoryEntry) obj;

        // Any method other than "qris" or "transfer", including null, is labelled "Tunai".
        String methodLabel = Intrinsics.areEqual(entry.method, "qris") ? "QRIS"
                : Intrinsics.areEqual(entry.method, "transfer") ? "Transfer"
                : "Tunai";

        String text3 = RupiahFormatterKt.formatRupiah(entry.total) + "  \u00b7  " + methodLabel;
        historyViewHolder.totalView.setText(text3);

        // Details are joined with a middle dot. A voided entry with 3 items and a named cashier
        // yields time · 3 item · cashier · Dibatalkan, while a zero item count or a blank cashier
        // drops that part.
        ArrayList parts = new ArrayList();
        parts.add(entry.timeLabel);

        if (entry.itemCount > 0) {
            parts.add(entry.itemCount + " item");
        }

        String cashier = entry.cashier;
        if (!StringsKt.isBlank(cashier)) {
            parts.add(cashier);
        }
        if (entry.voided) {
            parts.add("Dibatalkan");
        }

        String text5 = CollectionsKt.joinToString(parts, "  \u00b7  ", "", "", -1, "...", null);
        historyViewHolder.metaView.setText(text5);

        View reprintButton = historyViewHolder.reprintButton;
        // Set on every bind because holders are reused between rows.
        reprintButton.setEnabled(true);
        reprintButton.setOnClickListener(new EntryClickListener(historyViewHolder.adapter, entry, 0));

        // Non-voidable entries hide the void button (GONE); its listener is still attached, but a
        // hidden button cannot be clicked.
        int visibility = entry.voidable ? 0 : 8;
        View voidButton = historyViewHolder.voidButton;
        voidButton.setVisibility(visibility);
        voidButton.setOnClickListener(new EntryClickListener(historyViewHolder.adapter, entry, 1));
    }
}
