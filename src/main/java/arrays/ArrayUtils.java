/*
 * Static pass-throughs to Kotlin's collection helpers, so Java callers can use them.
 */
package arrays;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

/** filterNotNull and setOf of the Kotlin library. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * Returns a list of the non-null elements in array order. An empty or all-null array gives an
     * empty list.
     */
    public static <T> List<T> filterNotNull(T[] elements) {
        return ArraysKt.filterNotNull(elements);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }
}
