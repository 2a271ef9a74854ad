package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Collection functions of the Kotlin library. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, else 10: the initial capacity for a mapped list. */
    public static int sizeOrDefault(Iterable source) {
        return source instanceof java.util.Collection ? ((java.util.Collection) source).size() : 10;
    }

    /** Mask bits take the defaults: 1 separator ", ", 2 prefix "", 4 postfix "", 32 no transform. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      Function1 transform, int mask) {
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
