package ui.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's ViewHolder. */
public abstract class t1_2 extends RecyclerView.ViewHolder {
    protected t1_2(View itemView) {
        super(itemView);
    }
}
