package x3;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.DisposableHandle;

/**
 * The delay facility of a coroutine context (kotlinx.coroutines' internal CoroutineContext.delay,
 * which Kotlin code outside the library cannot reach).
 */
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
}
