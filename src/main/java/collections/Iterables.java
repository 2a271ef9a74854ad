package collections;

import kotlin.jvm.functions.Function1;

/** toList and joinToString of the Kotlin library. */
public final class Iterables {
    private Iterables() {
    }

    /** A new read-only list with the same elements. */
    public static java.util.List toList(Iterable source) {
        return kotlin.collections.CollectionsKt.toList(source);
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionUtils.joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
