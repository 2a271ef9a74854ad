package o5;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

import p6.b_2;

/** zxing's QR code writer as the QR code renderer calls it. */
public final class e_2 {
    private e_2() {
    }

    /** Encodes the text as a QR code of the given size with the given hints. */
    public static b_2 d(String contents, int width, int height, Map hints) throws WriterException {
        return new b_2(new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints));
    }
}
