/*
 * Holds one category chip row: the adapter that created it, which its click listener uses, and the
 * chip TextView, found once at construction so binds don't search the view tree again.
 */
package app.cart;

import android.view.View;
import android.widget.TextView;

import com.dorralin.pos.v2.R;

import ui.animation.BaseViewHolder;

public final class CategoryViewHolder extends BaseViewHolder {
    public static final int viewType = 0;
    /** The same constant under the name the click listener reads. */
    public static final int stable = viewType;

    public final CategoryAdapter owner;
    public final TextView chipView;

    public CategoryViewHolder(CategoryAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        chipView = (TextView) itemView.findViewById(R.id.tvCategoryChip);
    }
}
