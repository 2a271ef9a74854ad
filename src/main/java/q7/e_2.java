package q7;

import kotlin.coroutines.Continuation;

/** A coroutine continuation of the Kotlin library, under the name the decompiled frames use. */
public interface e_2<T> extends Continuation<T> {
}
