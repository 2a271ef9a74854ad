/*
 * Coroutine block that renders each pairing LoadState onto the sign-in container of MainActivity.
 * invoke builds a fresh copy through create, stores the state in data and runs invokeSuspend at
 * once, which finishes without suspending. The block looks up the progress indicator, the pair
 * button and the error text. While loading it shows progress and disables the button; when idle it
 * hides both the progress and the error; on an ErrorState it shows the error message. The
 * activity's binding must be set before the first state arrives.
 */
package app.pos.ui;

import android.view.View;
import android.widget.TextView;

import com.dorralin.pos.MainActivity;
import com.dorralin.pos.v2.R;

import binding.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PairingUiUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object data;
    public final MainActivity this$0;

    public PairingUiUpdater(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PairingUiUpdater pairingUiUpdater = new PairingUiUpdater(this.this$0, continuation);
        pairingUiUpdater.data = obj;
        return pairingUiUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance, so data is never shared between two states.
        PairingUiUpdater pairingUiUpdater = (PairingUiUpdater) create((LoadState) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        pairingUiUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LoadState loadState = (LoadState) this.data;
        ActivityBinding binding = this.this$0.binding;
        // Throws if the activity has not yet assigned its binding; the throw null that follows is
        // never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding.containerSignIn;
        Intrinsics.checkNotNullExpressionValue(view, "containerSignIn");
        // Any of these views may be absent from the layout, so each use below is guarded against
        // null.
        View progressView = view.findViewById(R.id.progressPair);
        View pairButton = view.findViewById(R.id.btnPair);
        TextView textView = (TextView) view.findViewById(R.id.tvError);
        if (Intrinsics.areEqual(loadState, IdleState.INSTANCE)) {
            // Visibility 8 is View.GONE and 0 is View.VISIBLE.
            if (progressView != null) {
                progressView.setVisibility(8);
            }
            if (pairButton != null) {
                pairButton.setEnabled(true);
            }
            if (textView != null) {
                textView.setVisibility(8);
            }
        } else if (Intrinsics.areEqual(loadState, LoadingState.INSTANCE)) {
            if (progressView != null) {
                progressView.setVisibility(0);
            }
            if (pairButton != null) {
                pairButton.setEnabled(false);
            }
            if (textView != null) {
                textView.setVisibility(8);
            }
        } else if (loadState instanceof ErrorState) {
            if (progressView != null) {
                progressView.setVisibility(8);
            }
            if (pairButton != null) {
                pairButton.setEnabled(true);
            }
            if (textView != null) {
                textView.setText(((ErrorState) loadState).message);
            }
            if (textView != null) {
                textView.setVisibility(0);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
