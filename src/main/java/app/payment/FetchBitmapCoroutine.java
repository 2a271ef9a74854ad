/*
 * Coroutine body that downloads an image from a URL and decodes it into a downscaled RGB_565
 * Bitmap. It reads the whole response into memory and measures the image with a bounds-only
 * decode. It then picks a power-of-two sample size and decodes for real. Any thrown failure, as
 * well as an empty or undecodable response, yields null rather than an exception.
 */
package app.payment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.io.ByteStreamsKt;
import app.util.AppUtils;
import kotlin.ResultKt;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final String url;

    public FetchBitmapCoroutine(String url, Continuation continuation) {
        super(2, continuation);
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchBitmapCoroutine coroutine = new FetchBitmapCoroutine(this.url, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        Object result;
        try {
            URLConnection openConnection = new URL(this.url).openConnection();
            // Connecting and reading each time out after five seconds, and a timeout throws into
            // the outer catch.
            openConnection.setConnectTimeout(5000);
            openConnection.setReadTimeout(5000);
            InputStream inputStream = openConnection.getInputStream();
            byte[] bytes;
            try {
                bytes = ByteStreamsKt.readBytes(inputStream);
            } catch (Throwable th) {
                // The stream is closed with the read error attached before that error is rethrown
                // to the outer catch.
                AppUtils.closeFinally(inputStream, th);
                throw th;
            }
            AppUtils.closeFinally(inputStream, null);

            Bitmap.Config config = Bitmap.Config.RGB_565;
            Bitmap bitmap = null;
            if (bytes.length != 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                int i2 = 1;
                // The first pass only fills outWidth and outHeight without allocating pixels. If
                // the bytes are not an image, the bounds stay non-positive and the second decode
                // is skipped.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.length, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                if (outWidth > 0 && outHeight > 0) {
                    // Example: a 4000x3000 image gives max 4000. Since 2000 >= 1024, the sample
                    // size becomes 2 and max 2000. Then 1000 stops the loop, so the image is
                    // decoded at about 2000x1500.
                    int max = Math.max(outWidth, outHeight);
                    // Halve the sample size step while the longer side stays at least 1024 px
                    while (max / 2 >= 1024) {
                        i2 *= 2;
                        max /= 2;
                    }
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = i2;
                    // RGB_565 uses two bytes per pixel and has no alpha channel.
                    options2.inPreferredConfig = config;
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                            bytes.length, options2);
                }
            }
            result = bitmap;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Errors were wrapped in Result.Failure above and become null here, so callers see null
        // for any error.
        return !(result instanceof Result.Failure) ? result : null;
    }
}
