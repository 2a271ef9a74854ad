package x3;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.DisposableHandle;

/** List functions of the Kotlin library and the delay facility of a coroutine context. */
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
}
