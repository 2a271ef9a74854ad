/*
 * Checks a work spec's constraints once and reports the outcome to a listener. There is no
 * subscription, so a later change in device state is only reported if the task is invoked again.
 */
package app.work.constraints

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.model.WorkSpec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Tells the listener whether the work spec's constraints are met now. */
class ConstraintsListenTask(
    private val checker: WorkConstraintsChecker,
    private val workSpec: WorkSpec,
    private val listener: OnConstraintsChangedListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The checker's verdict is turned into a state. When the spec is not eligible, the state
        // carries WorkInfo.STOP_REASON_UNKNOWN, because no particular cause is known here.
        val state = if (checker.isEligible(workSpec)) ConstraintsState.ConstraintsMet
        else ConstraintsState.ConstraintsNotMet(androidx.work.WorkInfo.STOP_REASON_UNKNOWN)
        // The spec is sent along with the state so that one listener can tell which work the
        // report is about.
        listener.onConstraintsStateChanged(workSpec, state)
    }
}
