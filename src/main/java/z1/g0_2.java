package z1;

import kotlin.ResultKt;

/** The Kotlin runtime's result check: V rethrows a failure passed in as a coroutine's result. */
public final class g0_2 {
    private g0_2() {
    }

    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
