package f8;

import java.util.LinkedHashMap;
import java.util.Map;

import l7.e_2;

/** Map building of the Kotlin library (mapOf with pairs). */
public final class i_2 {
    private i_2() {
    }

    /** A map of the pairs' first values to their second values, in order. */
    public static Map d0(e_2[] pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (e_2 pair : pairs) {
            map.put(pair.e, pair.f);
        }
        return map;
    }
}
