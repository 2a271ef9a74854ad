package kotlinx.coroutines.flow;

/**
 * MutableStateFlow(value) of kotlinx.coroutines, under the name the decompiled callers use; {@code a}
 * is a MutableSharedFlow with that much extra buffer.
 */
public final class o0_2 {
    private o0_2() {
    }

    public static b1_2 b(Object value) {
        return new b1_2(StateFlowKt.MutableStateFlow(value));
    }

    public static n0_2 a(int extraBufferCapacity) {
        return new n0_2(SharedFlowKt.MutableSharedFlow(0, extraBufferCapacity, kotlinx.coroutines.channels.BufferOverflow.SUSPEND));
    }
}
