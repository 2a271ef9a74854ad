/*
 * Diffs category chips by string equality for both identity and contents. A renamed category is
 * therefore treated as one chip removed and another added, and equal names count as the same chip.
 */
package app.cart;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public final class CategoryDiffCallback extends DiffUtil.ItemCallback<Object> {
    public static final CategoryDiffCallback INSTANCE = new CategoryDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals((String) oldItem, (String) newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects.equals((String) oldItem, (String) newItem);
    }
}
