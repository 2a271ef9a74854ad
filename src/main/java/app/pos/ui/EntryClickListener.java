/*
 * Forwards a click on a history row's button to the adapter's reprint callback for kind 0, or to
 * its void callback for any other kind, always passing the row's entry. HistoryAdapter creates one
 * listener of each kind when binding a row.
 */
package app.pos.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class EntryClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryAdapter adapter;
    public final HistoryEntry entry;

    public EntryClickListener(HistoryAdapter adapter, HistoryEntry entry, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        // Callers use 1 for void, but any value other than 0 behaves the same.
        int kind = this.kind;
        HistoryEntry historyEntry = this.entry;
        HistoryAdapter historyAdapter = this.adapter;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(historyEntry, "$entry");
                historyAdapter.onReprint.invoke(historyEntry);
                return;
            default:
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(historyEntry, "$entry");
                historyAdapter.onVoid.invoke(historyEntry);
                return;
        }
    }
}
