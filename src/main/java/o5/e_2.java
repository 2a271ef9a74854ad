package o5;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/** zxing's QR code writer as the QR code renderer calls it. */
public final class e_2 {
    private e_2() {
    }

    /** Encodes the text as a QR code of the given size with the given hints. */
    public static BitMatrix d(String contents, int width, int height, Map hints) throws WriterException {
        return new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
    }
}
