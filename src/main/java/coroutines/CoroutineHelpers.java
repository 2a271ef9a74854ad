package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.j0_2;

/** launch and stateIn of kotlinx.coroutines, as the decompiled callers pass their arguments. */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /**
     * Starts block in scope. Mask bit 1 takes the default context, bit 2 the default start; the
     * int start otherwise is a CoroutineStart ordinal.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start],
                block);
    }

    /** The flow as a state flow started in scope, holding initialValue until the flow emits. */
    public static j0_2 stateIn(Flow flow, CoroutineScope scope, SharingStarted started, Object initialValue) {
        return new j0_2(FlowKt.stateIn(flow, scope, started, initialValue));
    }
}
