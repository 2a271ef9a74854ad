/*
 * Lets the keyboard submit a search from a text field. When the IME Done action or an Enter key
 * press arrives, the field's text goes to the activity's auth view model, the same call that kind
 * 0 of the click handler makes.
 */
package app.pos.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorralin.pos.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;

public final class PinSubmitListener implements TextView.OnEditorActionListener {
    public final TextInputEditText input;
    public final MainActivity activity;

    public PinSubmitListener(TextInputEditText input, MainActivity activity) {
        this.input = input;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        boolean isDone = actionId == 6;
        // Only Enter's key-down counts (keycode 66, action 0), so one press does not search again
        // on the matching key-up.
        boolean isEnter = event != null && event.getKeyCode() == 66 && event.getAction() == 0;
        if (isDone || isEnter) {
            Editable text = this.input.getText();
            String query;
            if (text == null || (query = text.toString()) == null) {
                query = "";
            }
            AuthViewModel authViewModel = mainActivity.authViewModel;
            if (authViewModel != null) {
                authViewModel.search(query);
                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("authViewModel");
                throw null;
            }
        }
        // Returning false leaves other actions to the default editor handling.
        return false;
    }
}
