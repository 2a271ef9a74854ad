package result;

/** Result functions of the Kotlin library. */
public final class ResultKt {
    private ResultKt() {
    }

    /** Rethrows the exception a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
