package app.work3;

import coroutine.JobHandle;
import coroutine.NewJobHandle;

/** Job creation and Result handling of the Kotlin libraries. */
public final class Support {
    private Support() {
    }

    public static JobHandle newJob() {
        return new NewJobHandle(null);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
