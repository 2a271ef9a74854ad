package textfield;

import android.view.View;
import android.widget.EditText;

/** The show-password icon of a text field: activated while the password is shown. */
public class PasswordToggle {
    public EditText passwordField;
    public View icon;

    public PasswordToggle(EditText passwordField, View icon) {
        this.passwordField = passwordField;
        this.icon = icon;
    }

    public void refresh() {
        if (icon != null && passwordField != null) {
            icon.setActivated(passwordField.getTransformationMethod() == null);
        }
    }
}
