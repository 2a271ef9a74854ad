package workruntime;

import kotlin.ResultKt;

/** The Kotlin runtime's result check: rethrows a failure passed in as a coroutine's result. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
