package detector;

import com.google.zxing.ResultPoint;

/** A point found in an image, with its coordinates readable as fields. */
public class PatternPoint extends ResultPoint {
    public final float x;
    public final float y;

    public PatternPoint(float x, float y) {
        super(x, y);
        this.x = x;
        this.y = y;
    }
}
