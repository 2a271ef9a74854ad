package collections;

import java.util.Collection;

/** Collection functions of the Kotlin library. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** The size of a collection, else 10: the initial capacity for a mapped list. */
    public static int collectionSizeOrDefault(Iterable source) {
        return source instanceof Collection ? ((Collection) source).size() : 10;
    }
}
