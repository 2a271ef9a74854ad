package coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.j0_2;

/** stateIn of kotlinx.coroutines, as the decompiled callers pass their arguments. */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /** The flow as a state flow started in scope, holding initialValue until the flow emits. */
    public static j0_2 stateIn(Flow flow, CoroutineScope scope, SharingStarted started, Object initialValue) {
        return new j0_2(FlowKt.stateIn(flow, scope, started, initialValue));
    }
}
