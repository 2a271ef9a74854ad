package x3;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** List and coroutine-builder functions of the Kotlin libraries. */
public final class b_2 {
    private b_2() {
    }

    public static <T> List<T> p0(T[] elements) {
        return ArraysKt.asList(elements);
    }

    public static int i0(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    /**
     * launch(scope, context, start, block); mask bit 1 takes the empty context, bit 2 the default
     * start.
     */
    public static Job m0(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart how = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, how, block);
    }
}
