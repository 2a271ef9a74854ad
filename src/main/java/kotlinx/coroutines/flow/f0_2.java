package kotlinx.coroutines.flow;

import kotlin.jvm.functions.Function0;

/** combine's array factory that leaves the array to the combiner (it returns null). */
public final class f0_2 {
    public static final Function0 e = () -> null;

    private f0_2() {
    }
}
