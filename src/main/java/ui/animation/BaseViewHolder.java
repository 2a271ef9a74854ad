/*
 * Shared abstract row holder for this package's lists. It only hands the row view to
 * RecyclerView.ViewHolder.
 */
package ui.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's ViewHolder. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
