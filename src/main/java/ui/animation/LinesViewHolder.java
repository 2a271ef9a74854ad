package ui.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A receipt-line row's holder (RecyclerView.ViewHolder). */
public class LinesViewHolder extends RecyclerView.ViewHolder {
    public LinesViewHolder(View itemView) {
        super(itemView);
    }
}
