package o1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's view holder. */
public abstract class t1_2 extends RecyclerView.ViewHolder {
    protected t1_2(View itemView) {
        super(itemView);
    }
}
