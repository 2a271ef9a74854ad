/*
 * Copies Kotlin list results into fresh ArrayLists, so Java callers get that concrete type.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** List helpers of the Kotlin library, as fresh ArrayLists. */
public final class Lists {
    private Lists() {
    }

    public static ArrayList toMutableList(Collection source) {
        return new ArrayList(CollectionsKt.toMutableList(source));
    }

    /**
     * source stays unchanged; element is appended to the end of the copy.
     */
    public static ArrayList plus(Collection source, Object element) {
        return new ArrayList(CollectionsKt.plus(source, element));
    }
}
