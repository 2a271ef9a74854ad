package z7;

import kotlin.jvm.functions.Function1;

/** Kotlin's one-argument function type. */
public interface l_2<P1, R> extends Function1<P1, R> {
}
