package textfield;

import android.view.View;
import android.widget.EditText;

/** The clear-text icon of a text field: shown only while the field holds text. */
public class InputFieldHelper {
    public EditText inputField;
    public View icon;

    public InputFieldHelper(EditText inputField, View icon) {
        this.inputField = inputField;
        this.icon = icon;
    }

    public void refresh() {
        if (icon != null) {
            icon.setVisibility(inputField != null && inputField.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
