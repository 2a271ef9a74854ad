package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The shared empty read-only map of the Kotlin library. */
public final class EmptyMapHolder {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMapHolder() {
    }
}
