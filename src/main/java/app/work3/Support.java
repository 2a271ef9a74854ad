package app.work3;

import kotlin.ResultKt;

/** Kotlin library helpers: a map's initial capacity and the check on a coroutine's resumed result. */
public final class Support {
    private Support() {
    }

    /** The capacity a HashMap needs to hold the given number of entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }

    /** Rethrows the exception a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
