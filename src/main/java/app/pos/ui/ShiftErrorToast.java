/*
 * Shows each non-null message string as a short toast on the main activity, then clears the
 * message in the shift view model. create copies the activity into a new instance holding the
 * emitted message. invoke then runs that instance's body at once.
 */
package app.pos.ui;

import android.widget.Toast;

import app.pos.shift.ShiftViewModel;
import com.dorralin.pos.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShiftErrorToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object message;
    public final MainActivity activity;

    public ShiftErrorToast(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ShiftErrorToast shiftErrorToast = new ShiftErrorToast(this.activity, continuation);
        shiftErrorToast.message = obj;
        return shiftErrorToast;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShiftErrorToast) create((String) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String it = (String) this.message;
        // A null message is the cleared state and does nothing, so the reset below does not
        // produce a second toast.
        if (it != null) {
            MainActivity mainActivity = this.activity;
            Toast.makeText(mainActivity, it, 0).show();
            ShiftViewModel viewModel = mainActivity.shiftViewModel;
            if (viewModel != null) {
                // If shiftViewModel was never assigned, the toast has already been shown by the
                // time this throws.
                viewModel.mutableMessage.setValue(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("shiftViewModel");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
