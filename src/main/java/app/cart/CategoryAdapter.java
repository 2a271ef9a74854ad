/*
 * Shows category names as chips and marks the one equal to selectedCategory with the selected
 * background and text colour. Each bind attaches a click listener carrying that chip's category.
 * Selection changes arrive two ways: setSelected redraws all chips, while CatalogCollector sets
 * the field and redraws only the two affected chips.
 */
package app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pos.ui.ActionClickListener2;

import com.dorralin.pos.v2.R;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import ui.animation.BaseViewHolder;
import ui.animation.ReceiptLinesAdapter;

public final class CategoryAdapter extends ReceiptLinesAdapter<BaseViewHolder> {
    public final Function1 onCategoryClick;

    /**
     * Read on each bind but not watched; changing it directly redraws nothing until the affected
     * rows are notified.
     */
    public String selectedCategory;

    public CategoryAdapter(CatalogClickHandler onCategoryClick) {
        super(CategoryDiffCallback.INSTANCE);
        this.onCategoryClick = onCategoryClick;
        // Starts on the first CatalogData category, the same value ResetCatalogState restores.
        selectedCategory = "Semua";
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        String category = (String) getItem(position);

        // Uses plain string equality, so a null selection highlights no chip.
        boolean isSelected = Objects.equals(getItem(position), selectedCategory);

        TextView chipView = viewHolder.chipView;
        chipView.setText(category);
        View itemView = viewHolder.itemView;
        Context context;
        int colorRes;
        if (isSelected) {
            chipView.setBackgroundResource(R.drawable.bg_chip_selected);
            context = itemView.getContext();
            colorRes = R.color.dorralin_on_lime;
        } else {
            chipView.setBackgroundResource(R.drawable.bg_chip_unselected);
            context = itemView.getContext();
            colorRes = R.color.dorralin_text_primary;
        }
        chipView.setTextColor(context.getColor(colorRes));

        // A new listener is built on every bind, so a recycled chip's listener always carries the
        // category it now shows.
        itemView.setOnClickListener(new ActionClickListener2(viewHolder.owner, 2, category));
    }

    /** Highlights the chip of the given category; every chip is redrawn. */
    public final void setSelected(String category) {
        selectedCategory = category;
        notifyDataSetChanged();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(this, view);
    }
}
