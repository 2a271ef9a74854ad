package collections;

import java.util.Collection;

/** Collection functions of the Kotlin library. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, else 10. */
    public static int sizeOrDefault(Iterable source) {
        return CollectionsKt.collectionSizeOrDefault(source);
    }
}
