/*
 * Shows a list of discount configurations in a RecyclerView and tracks which one is selected. Each
 * row is inflated from item_discount_code and shows the upper-cased code, the optional label and a
 * value text from Companion. DiscountViewHolder.bindSelection marks a row as selected when its
 * normalized code equals selectedCode. Changes to the selection should go through setSelectedCode.
 * It refreshes the old and new rows with a "selection" payload, and the three-argument
 * onBindViewHolder turns that payload into a selection-only rebind instead of a full bind.
 */
package app.discount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.pos.ui.ActionClickListener2;
import app.pos.ui.HistoryDiffCallback;

import bindings.ItemBinding;

import callback.SelectCallback;

import com.dorralin.core.net.model.DiscountConfig;
import com.dorralin.pos.v2.R;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class DiscountAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    public final Function1 listener;
    /**
     * Must hold a code in normalized form, because it is compared with Companion.normalize of each
     * item's code. Null means no row is selected. Assigning it directly refreshes no rows.
     */
    public String selectedCode;

    public DiscountAdapter(SelectCallback listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscountViewHolder viewHolder = (DiscountViewHolder) holder;
        Object itemObject = getItem(position);
        Intrinsics.checkNotNullExpressionValue(itemObject, "getItem(...)");
        // The list is typed as Object, so any item that is not a DiscountConfig fails this cast.
        DiscountConfig item = (DiscountConfig) itemObject;

        ItemBinding binding = viewHolder.binding;

        // Locale.ROOT makes the upper-casing the same whatever the device locale is.
        String code = item.getCode().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(code, "toUpperCase(...)");
        ((TextView) binding.title).setText(code);

        String label = item.getLabel();
        // A null label is shown as empty text, and the visibility check below also hides the
        // subtitle.
        if (label == null) label = "";
        ((TextView) binding.subtitle).setText(label);

        // 8 and 0 are View.GONE and View.VISIBLE; the subtitle is hidden when the label is null or
        // isBlank rejects it.
        String label2 = item.getLabel();
        ((TextView) binding.subtitle).setVisibility(label2 == null || StringsKt.isBlank(label2) ? 8 : 0);

        ((TextView) binding.detail).setText(Companion.discountValueLabel(item));

        // The selection state is bound last from the adapter's current selectedCode, the same step
        // the payload bind repeats on its own.
        viewHolder.bindSelection(item);

        ((LinearLayout) binding.root).setOnClickListener(
            new ActionClickListener2(viewHolder.adapter, 4, item)
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        DiscountViewHolder discountVH = (DiscountViewHolder) holder;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list, or one without "selection", falls through to the full bind. If
        // "selection" appears alongside other payloads, only the selection state is refreshed.
        if (payloads.contains("selection")) {
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            discountVH.bindSelection((DiscountConfig) item);
        } else {
            onBindViewHolder(discountVH, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = inflater.inflate(R.layout.item_discount_code, parent, false);

        // i tracks the ID being looked up, so the exception below names the first view that is
        // missing. For example, when tvCode exists but tvLabel does not, i is R.id.tvLabel.
        int i = R.id.tvCode;
        TextView tvCode = (TextView) ViewBindings.findChildViewById(view, R.id.tvCode);

        if (tvCode != null) {
            i = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tvLabel);

            if (tvLabel != null) {
                i = R.id.tvValue;
                TextView tvValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvValue);

                if (tvValue != null) {
                    ItemBinding binding = new ItemBinding((LinearLayout) view, tvCode, tvLabel, tvValue);
                    return new DiscountViewHolder(this, binding);
                }
            }
        }

        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Refreshes only the rows of the previous and the new selection.
    public final void setSelectedCode(String code) {
        // The field is updated before any notify call, so the rebinds queued below read the new
        // selection.
        String oldCode = this.selectedCode;
        this.selectedCode = code;

        if (oldCode != null) {
            List<DiscountConfig> currentList = (List) getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            // Finds the first row whose normalized code equals the old selection, and sets index
            // to -1 when none matches. With rows A, B and C and an old selection of B, index ends
            // at 1.
            Iterator<DiscountConfig> iterator = currentList.iterator();
            int index = 0;

            while (true) {
                if (iterator.hasNext()) {
                    DiscountConfig discountConfig = iterator.next();
                    String normalizedCode = Companion.normalize(discountConfig.getCode());
                    if (Intrinsics.areEqual(normalizedCode, oldCode)) {
                        break;
                    }
                    index++;
                } else {
                    index = -1;
                    break;
                }
            }

            if (index >= 0) {
                // The "selection" payload makes the payload bind re-run only bindSelection, not the full bind.
                notifyItemRangeChanged(index, 1, "selection");
            }
        }

        // Passing null clears the selection, so only the old row is refreshed. Passing the current
        // code again refreshes that row twice.
        if (code != null) {
            List<DiscountConfig> currentList = (List) getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            Iterator<DiscountConfig> iterator = currentList.iterator();
            int index = 0;

            while (true) {
                if (iterator.hasNext()) {
                    DiscountConfig discountConfig = iterator.next();
                    String normalizedCode = Companion.normalize(discountConfig.getCode());
                    if (Intrinsics.areEqual(normalizedCode, code)) {
                        break;
                    }
                    index++;
                } else {
                    index = -1;
                    break;
                }
            }

            if (index >= 0) {
                notifyItemRangeChanged(index, 1, "selection");
            }
        }
    }

    public static final HistoryDiffCallback DIFF_CALLBACK = new HistoryDiffCallback(4);
    public static final DiscountFormatter Companion = new DiscountFormatter(null);
}
