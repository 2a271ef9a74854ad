package f8;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import l7.e_2;

/** Map functions of the Kotlin library. */
public final class i_2 {
    private i_2() {
    }

    /** A mutable copy of the map, in its iteration order. */
    public static Map g0(Map map) {
        return MapsKt.toMutableMap(map);
    }

    /** A map of the pairs' first values to their second values, in order (mapOf). */
    public static Map d0(e_2[] pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (e_2 pair : pairs) {
            map.put(pair.e, pair.f);
        }
        return map;
    }
}
