package common;

/** kotlin.ResultKt under the name the code imports. */
public final class ResultKt {
    private ResultKt() {
    }

    /** Rethrows when a coroutine resumed with a failure. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
