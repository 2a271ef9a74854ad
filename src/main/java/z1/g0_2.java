package z1;

/** Result functions of the Kotlin library. */
public final class g0_2 {
    private g0_2() {
    }

    /** Rethrows the exception a coroutine was resumed with (throwOnFailure). */
    public static void V(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
