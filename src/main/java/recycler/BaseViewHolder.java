package recycler;

import android.view.View;

/** RecyclerView's view holder. */
public abstract class BaseViewHolder extends o1.t1_2 {
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
