/*
 * Closes a shift when a dialog button is pressed. It ignores which button was pressed. It takes
 * the fragment's ShiftViewModel and launches a ShiftCloseRequester coroutine for the stored shift
 * id in that view model's scope. onClick returns at once, and the work continues on the view
 * model's scope rather than the dialog's.
 */
package app.pos.shift;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class CloseShiftClickListener implements DialogInterface.OnClickListener {
    public final ShiftFragment fragment;
    public final long shiftId;

    public CloseShiftClickListener(ShiftFragment shiftFragment, long shiftId) {
        this.fragment = shiftFragment;
        this.shiftId = shiftId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = ShiftFragment.requestCode;
        ShiftFragment shiftFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shiftFragment, "this$0");
        ShiftViewModel viewModel = shiftFragment.viewModel();
        viewModel.getClass();
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the block for immediate execution.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShiftCloseRequester(viewModel, this.shiftId, null));
    }
}
