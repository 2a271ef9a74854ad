package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Iterable functions of the Kotlin library. */
public final class Iterables {
    private Iterables() {
    }

    /** A new read-only list with the same elements. */
    public static List toList(Iterable source) {
        return CollectionsKt.toList(source);
    }
}
