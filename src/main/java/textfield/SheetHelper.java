package textfield;

import android.widget.AutoCompleteTextView;

/** The drop-down icon of a text field: opens its list, or closes it when open. */
public class SheetHelper {
    public AutoCompleteTextView field;

    public SheetHelper(AutoCompleteTextView field) {
        this.field = field;
    }

    public void toggle() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
