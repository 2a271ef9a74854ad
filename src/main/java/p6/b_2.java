package p6;

import com.google.zxing.common.BitMatrix;

/** A rendered QR code's modules (zxing's BitMatrix): {@link #c} tells whether a module is dark. */
public final class b_2 {
    public final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean c(int x, int y) {
        return matrix.get(x, y);
    }
}
