package m7;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty read-only list of the Kotlin library. */
public final class p_2 {
    public static final List e = CollectionsKt.emptyList();

    private p_2() {
    }
}
