package y4;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** MaterialButtonToggleGroup.OnButtonCheckedListener: {@code a} receives the button id and whether it is checked. */
public interface e_2 extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void a(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        a(checkedId, isChecked);
    }
}
