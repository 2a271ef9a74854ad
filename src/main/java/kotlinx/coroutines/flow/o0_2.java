package kotlinx.coroutines.flow;

/** MutableStateFlow(value) of kotlinx.coroutines, under the name the decompiled callers use. */
public final class o0_2 {
    private o0_2() {
    }

    public static b1_2 b(Object value) {
        return new b1_2(StateFlowKt.MutableStateFlow(value));
    }
}
