package app.scroll;

/** Scrolls to an offset. */
public interface ScrollTarget {
    void scrollToOffset(int offset);
}
