/*
 * Handles two kinds of click on the discount sheet, choosing what to do by the action index fixed
 * at construction. Action 0 reads the code field, normalizes it through the adapter's Companion
 * and looks it up in the fragment's discounts. It applies the first match, or sets an error on the
 * input layout when there is none. Any other action value runs the fragment's clear callback,
 * dismisses the sheet and shows a toast.
 */
package app.discount;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.dorralin.core.net.model.DiscountConfig;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;

import sheet.SheetBinding;

import kotlin.jvm.internal.Intrinsics;


public final class DiscountClickListener implements View.OnClickListener {

    public final DiscountSheetFragment fragment;
    public final int action;
    
    public DiscountClickListener(DiscountSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int idx = this.action;
        DiscountSheetFragment f = this.fragment;
        switch (idx) {
            case 0:
                {
                    SheetBinding binding = f.binding;
                    // Throws when the fragment's binding is null, so the click has to arrive while
                    // the sheet's view exists.
                    Intrinsics.checkNotNull(binding);
                    Editable text = ((TextInputEditText) binding.codeInput).getText();
                    Object match = null;
                    String raw;
                    if (text != null) {
                        raw = text.toString();
                    } else {
                        raw = null;
                    }
                    String input = raw == null ? "" : raw;
                    String code = DiscountAdapter.Companion.normalize(input);
                    // An empty normalized code skips the search and goes straight to the error.
                    if (code.length() != 0) {
                        Iterator iterator = f.discounts.iterator();
                        while (iterator.hasNext()) {
                            Object candidate = iterator.next();
                            DiscountConfig config = (DiscountConfig) candidate;
                            // Both sides are normalized, so the match does not depend on how the
                            // code was typed beyond what normalize handles.
                            if (Intrinsics.areEqual(DiscountAdapter.Companion.normalize(config.getCode()), code)) {
                                match = candidate;
                                break;
                            }
                        }
                        DiscountConfig found = (DiscountConfig) match;
                        if (found != null) {
                            f.applyDiscount(found);
                            return;
                        }
                    }
                    SheetBinding errorBinding = f.binding;
                    Intrinsics.checkNotNull(errorBinding);
                    ((TextInputLayout) errorBinding.codeInputLayout).setError("Kode tidak ditemukan.");
                    return;
                }
            default:
                {
                    // The callback is optional. When it is null, the sheet is still dismissed and
                    // the toast is still shown.
                    kotlin.jvm.functions.Function0 onRemove = f.getOnDiscountCleared();
                    if (onRemove != null) {
                        onRemove.invoke();
                    }
                    f.dismiss();
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(f.requireContext(), "Diskon dilepas", 0).show();
                    return;
                }
        }
    }
}
