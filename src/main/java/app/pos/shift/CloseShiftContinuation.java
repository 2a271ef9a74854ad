/*
 * Saved state for the suspending ShiftViewModel.closeShiftLocally. It holds the last result and a
 * label, and on resume it calls closeShiftLocally again with itself so the method can continue
 * from where it paused.
 */
package app.pos.shift;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseShiftContinuation extends ContinuationImpl {
    public ShiftViewModel next;
    public Object result;
    public int label;
    public final ShiftViewModel viewModel;

    public CloseShiftContinuation(ShiftViewModel shiftViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = shiftViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so closeShiftLocally reuses this
        // object instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.closeShiftLocally(this);
    }
}
