package app.work;

import kotlin.ResultKt;

/** Result helpers of the Kotlin library. */
public final class ScanSuccess {
    private ScanSuccess() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
