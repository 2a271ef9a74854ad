package app.pos.ui;

import android.content.DialogInterface;
import android.view.animation.PathInterpolator;

import com.dorralin.pos.MainActivity;
import exit.ExitPrompt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The button index is ignored: whichever button this is attached to runs the same action.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object host;

    public DialogActionListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        int kind = this.kind;
        Object obj = this.host;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                PathInterpolator pathInterpolator = MainActivity.EASE_OUT_INTERPOLATOR;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Kind 0 only launches LogoutCoroutine. Any other kind treats `host` as an
                // ExitPrompt and finishes its activity.
                x3.b_2.m0(i2.d_2.k(mainActivity), null, 0, new LogoutCoroutine(mainActivity, null), 3);
                return;
            default:
                ((ExitPrompt) obj).activity.finish();
                return;
        }
    }
}
