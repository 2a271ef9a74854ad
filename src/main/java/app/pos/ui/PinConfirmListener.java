/*
 * On a dialog button press, reads the reason and PIN fields and passes them, in that order, to the
 * confirm function supplied by the caller. The dialog and button index are ignored.
 */
package app.pos.ui;

import android.content.DialogInterface;
import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

public final class PinConfirmListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function2 onConfirm;
    public final TextInputEditText reasonInput;
    public final TextInputEditText pinInput;

    public PinConfirmListener(kotlin.jvm.functions.Function2 confirmAction, TextInputEditText textInputEditText, TextInputEditText textInputEditText2) {
        this.onConfirm = confirmAction;
        this.reasonInput = textInputEditText;
        this.pinInput = textInputEditText2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        kotlin.jvm.functions.Function2 confirm = this.onConfirm;
        Intrinsics.checkNotNullParameter(confirm, "$onConfirm");
        TextInputEditText etReason = this.reasonInput;
        Intrinsics.checkNotNullParameter(etReason, "$etReason");
        TextInputEditText etPin = this.pinInput;
        Intrinsics.checkNotNullParameter(etPin, "$etPin");
        Editable reasonText = etReason.getText();
        // Null text becomes the empty string for both fields. Nothing is trimmed or checked here,
        // so an empty PIN still reaches onConfirm, and any validation is left to that function.
        String reason = reasonText != null ? reasonText.toString() : null;
        if (reason == null) {
            reason = "";
        }
        Editable pinText = etPin.getText();
        String pin = pinText != null ? pinText.toString() : null;
        String str = pin == null ? "" : pin;
        confirm.invoke(reason, str);
    }
}
