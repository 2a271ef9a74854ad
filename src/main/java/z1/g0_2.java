package z1;

/** kotlin.ResultKt.throwOnFailure: the first step of a resumed coroutine body. */
public final class g0_2 {
    private g0_2() {
    }

    public static void V(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
