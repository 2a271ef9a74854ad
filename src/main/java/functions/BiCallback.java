package functions;

import kotlin.jvm.functions.Function2;

/** Kotlin's two-argument function type. */
public interface BiCallback<P1, P2, R> extends Function2<P1, P2, R> {
}
