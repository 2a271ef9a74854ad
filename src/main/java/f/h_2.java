package f;

import android.content.DialogInterface;

/**
 * The alert parameters of a dialog builder (AlertController.AlertParams): {@code f} the message,
 * {@code g}/{@code h} the positive button's text and listener, {@code i}/{@code j} the negative
 * button's.
 */
public final class h_2 {
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}
