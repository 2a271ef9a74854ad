package app.scan;

/** kotlin.ResultKt under the name the code imports. */
public final class ScanSuccess {
    private ScanSuccess() {
    }

    /** Rethrows when a coroutine resumed with a failure. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
