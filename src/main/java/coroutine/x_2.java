package coroutine;

import kotlinx.coroutines.CoroutineScope;

/** A coroutine scope of kotlinx.coroutines, under the name the decompiled lambdas cast to. */
public interface x_2 extends CoroutineScope {
}
