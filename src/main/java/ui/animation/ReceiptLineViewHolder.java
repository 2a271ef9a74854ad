package ui.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A quick-cash button's holder (RecyclerView.ViewHolder). */
public class ReceiptLineViewHolder extends RecyclerView.ViewHolder {
    public ReceiptLineViewHolder(View itemView) {
        super(itemView);
    }
}
