package scan;

import com.google.zxing.ResultPointCallback;

/** Told of each possible pattern point found while detecting a code. */
public interface PointCallback extends ResultPointCallback {
}
