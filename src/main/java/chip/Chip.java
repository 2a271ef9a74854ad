package chip;

import android.content.Context;
import android.widget.CompoundButton;

/** A Material chip with the checked-change listener it forwards its changes to (k). */
public class Chip extends com.google.android.material.chip.Chip {
    public CompoundButton.OnCheckedChangeListener k;

    public Chip(Context context) {
        super(context);
    }
}
