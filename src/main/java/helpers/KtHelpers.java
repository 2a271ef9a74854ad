package helpers;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** listOf and the index-overflow error of the Kotlin library. */
public final class KtHelpers {
    private KtHelpers() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
