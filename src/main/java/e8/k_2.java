package e8;

import kotlin.collections.ArraysKt;

/** Byte-array functions of the Kotlin library. */
public final class k_2 {
    private k_2() {
    }

    /** The two arrays one after the other. */
    public static byte[] C0(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    /**
     * copyInto with defaults: mask bit 2 copies to the start of the destination, 4 from the start of
     * the source, 8 up to its end.
     */
    public static byte[] x0(byte[] source, byte[] destination, int destinationOffset, int startIndex, int mask) {
        return ArraysKt.copyInto(source, destination,
                (mask & 2) != 0 ? 0 : destinationOffset,
                (mask & 4) != 0 ? 0 : startIndex,
                source.length);
    }
}
