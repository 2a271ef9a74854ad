/*
 * Gives Java callers a fixed-size list view backed by the given array.
 */
package support;

import java.util.List;

import kotlin.collections.ArraysKt;

/** listOf of the Kotlin library. */
public final class Builders {
    private Builders() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
