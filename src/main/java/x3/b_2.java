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
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/** List and coroutine-builder functions of the Kotlin libraries. */
public final class b_2 {
    /** The delay facility of a coroutine context, as h0 returns it. */
    public final Delay delay;

    private b_2(Delay delay) {
        this.delay = delay;
    }

    /** The delay facility of the context's dispatcher (or the default one). */
    public static b_2 h0(CoroutineContext context) {
        return new b_2(DelayKt.getDelay(context));
    }

    /** Runs the block after timeMillis; the handle cancels it. */
    public final DisposableHandle y(long timeMillis, Runnable block, CoroutineContext context) {
        return this.delay.invokeOnTimeout(timeMillis, block, context);
    }

    /** buildList's end: the filled list, as the list it returns. */
    public static <T> List<T> g(List<T> builder) {
        return builder;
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
