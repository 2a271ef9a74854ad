package functions;

import kotlin.jvm.functions.Function2;

/** Kotlin's two-argument function type. */
public interface BiCallback extends Function2<Object, Object, Object> {
}
