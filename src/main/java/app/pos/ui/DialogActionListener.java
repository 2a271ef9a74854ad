/*
 * Handles a dialog button press in one of two ways chosen by kind. Kind 0 launches a logout
 * coroutine in the main activity's lifecycle scope, and any other kind finishes the activity held
 * by an exit prompt. The pressed button index is ignored.
 */
package app.pos.ui;

import android.content.DialogInterface;

import com.dorralin.pos.MainActivity;
import exit.ExitPrompt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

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
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The lifecycle scope ties the logout work to the activity, so it is cancelled if
                // the activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(mainActivity, null));
                return;
            default:
                ((ExitPrompt) obj).activity.finish();
                return;
        }
    }
}
