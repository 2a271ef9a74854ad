/*
 * Continuation object for SalesHistoryViewModel.readShiftOpenedAt: on resume it stores the result
 * and re-enters that method with itself.
 */
package app.pos.ui;

public final class StateMachineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SalesHistoryViewModel owner;

    public StateMachineContinuation(SalesHistoryViewModel salesHistoryViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = salesHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entry so it is available when readShiftOpenedAt runs
        // again.
        this.result = obj;
        // Marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.readShiftOpenedAt(this);
    }
}
