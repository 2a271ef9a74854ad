package ui.animation;

import androidx.recyclerview.widget.DiffUtil;

/** DiffUtil's ItemCallback over untyped items. */
public abstract class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
}
