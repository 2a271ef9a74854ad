/*
 * Holds one quick cash button and the adapter that created it; the item view comes from the
 * helper's second slot and onBindViewHolder sets text and clicks on its first, both the same
 * button when built by QuickCashAdapter.
 */
package app.payment;

import android.widget.Button;

import app.util.MultiTaskHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class QuickCashViewHolder extends RecyclerView.ViewHolder {
    public static final int INIT_MARKER = 0;
    /** INIT_MARKER under the name the click listener reads. */
    public static final int stable = INIT_MARKER;
    public final QuickCashAdapter adapter;
    public final MultiTaskHelper binding;

    public QuickCashViewHolder(QuickCashAdapter quickCashAdapter, MultiTaskHelper taskHelper) {
        super((Button) taskHelper.second);
        this.adapter = quickCashAdapter;
        this.binding = taskHelper;
    }
}
