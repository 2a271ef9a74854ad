package f7;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/** zxing's QR error-correction levels under the short name the QR code renderer uses. */
public final class c_2 {
    public static final ErrorCorrectionLevel M = ErrorCorrectionLevel.M;

    private c_2() {
    }
}
