package j6;

import com.google.zxing.EncodeHintType;

/** zxing's EncodeHintType under the short name the QR code renderer uses. */
public final class d_2 {
    public static final EncodeHintType ERROR_CORRECTION = EncodeHintType.ERROR_CORRECTION;
    public static final EncodeHintType MARGIN = EncodeHintType.MARGIN;
    public static final EncodeHintType CHARACTER_SET = EncodeHintType.CHARACTER_SET;

    private d_2() {
    }
}
