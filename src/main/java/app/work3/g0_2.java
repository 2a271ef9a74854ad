package app.work3;

import kotlin.ResultKt;

/** Result helpers of the Kotlin library. */
public final class g0_2 {
    private g0_2() {
    }

    /** The failure value of a Kotlin Result. */
    public static Object m(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Throws the exception of a failed Result; does nothing for a value. */
    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
