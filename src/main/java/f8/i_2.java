package f8;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Map functions of the Kotlin library. */
public final class i_2 {
    private i_2() {
    }

    /** A mutable copy of the map, in its iteration order. */
    public static Map g0(Map map) {
        return MapsKt.toMutableMap(map);
    }
}
