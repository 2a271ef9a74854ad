package geometry;

/** Distances between image points. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float distance(int aX, int aY, int bX, int bY) {
        return com.google.zxing.common.detector.MathUtils.distance(aX, aY, bX, bY);
    }
}
