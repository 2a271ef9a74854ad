package common;

import com.google.zxing.common.BitMatrix;

/** A two-dimensional bit image (set bits are dark). */
public final class BitGrid {
    public final BitMatrix matrix;
    public final int width;
    public final int height;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
        this.width = matrix.getWidth();
        this.height = matrix.getHeight();
    }

    public boolean get(int x, int y) {
        return this.matrix.get(x, y);
    }
}
