package common;

/** kotlin.ResultKt under the name the code imports. */
public final class ResultKt {
    private ResultKt() {
    }

    /** Rethrows when a coroutine resumed with a failure. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The failure that runCatching returns when its block throws; the caller drops it. */
    public static Object reportError(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
