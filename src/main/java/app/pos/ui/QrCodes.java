/*
 * Renders text as a 512 by 512 black-on-white QR bitmap and returns null if encoding or bitmap
 * creation throws.
 */
package app.pos.ui;

import android.graphics.Bitmap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class QrCodes {
    public static Bitmap encodeQr(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        Bitmap bitmap;
        try {
            // Medium error correction, a one-module quiet zone and UTF-8 so that non-ASCII text
            // encodes correctly.
            Map hints = MapsKt.mapOf(new Pair[]{new Pair(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M), new Pair(EncodeHintType.MARGIN, 1), new Pair(EncodeHintType.CHARACTER_SET, "UTF-8")});
            BitMatrix matrix = o5.e_2.d(content, 512, 512, hints);
            // 262144 is 512 times 512, one ARGB int per pixel in row-major order.
            int[] pixels = new int[262144];
            for (int y = 0; y < 512; y++) {
                int rowOffset = y * 512;
                for (int x = 0; x < 512; x++) {
                    // -16777216 is opaque black (0xFF000000) and -1 is opaque white.
                    pixels[rowOffset + x] = matrix.get(x, y) ? -16777216 : -1;
                }
            }
            // RGB_565 drops the alpha channel, which a two-colour image does not need.
            bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            bitmap.setPixels(pixels, 0, 512, 0, 0, 512, 512);
        } catch (Exception ignored) {
            bitmap = null;
        }
        return bitmap;
    }
}
