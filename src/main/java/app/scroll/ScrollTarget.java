package app.scroll;

/** Scrolls to an offset; tmpOffsets is scratch space for offset arithmetic. */
public interface ScrollTarget {
    int[] tmpOffsets = new int[2];

    void scrollToOffset(int offset);
}
