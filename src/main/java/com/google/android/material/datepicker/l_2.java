package com.google.android.material.datepicker;

import androidx.fragment.app.DialogFragment;

/** A date-picker dialog under the short name the code uses (only dismiss() is called). */
public class l_2 extends DialogFragment {
}
