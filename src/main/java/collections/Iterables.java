package collections;

import kotlin.jvm.functions.Function1;

/** joinToString of the Kotlin library. */
public final class Iterables {
    private Iterables() {
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return m7.n_2.e1(items, separator, prefix, postfix, transform, mask);
    }
}
