package z7;

import kotlin.jvm.functions.Function2;

/** The Kotlin library's two-argument function type. */
public interface p_2 extends Function2<Object, Object, Object> {
}
