/*
 * Groups static helpers used across the app: fitting Inter fonts to view trees, parsing
 * font-family XML into provider or file entries, loading complex colors from styled attributes,
 * zlib compression and inflation, little-endian byte reading and writing, checkout totals from a
 * cart and charge settings, QRIS payload checks and amount insertion with a fresh CRC, and bitmap
 * downscaling and JPEG encoding. The helpers hold no state of their own and work only on their
 * arguments. Several build on each other: parseFontFamily uses skipElement and
 * loadDecodedByteArrays, buildQrisWithAmount checks with isValidQris first, readLittleEndianLong
 * uses readFully, and writeShort uses writeLittleEndian.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import kotlin.NoWhenBranchMatchedException;
import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.ProviderResourceEntry;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontRequest;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import com.dorralin.core.cart.Amount;
import com.dorralin.core.cart.CartLine;
import com.dorralin.core.cart.CartState;
import com.dorralin.core.cart.ChargesInput;
import com.dorralin.core.cart.Discount;
import com.dorralin.core.cart.NoDiscount;
import com.dorralin.core.cart.Percent;
import com.dorralin.core.cart.Totals;
import com.dorralin.pos.v2.R;

import kotlinx.coroutines.CompletableJob;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlinx.coroutines.SupervisorKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

public abstract class AppUtils {
    /**
     * Writes the low two bytes of value, least significant first; e.g. 0x1234 becomes 0x34 then
     * 0x12.
     */
    public static void writeShort(ByteArrayOutputStream byteArrayOutputStream, int value) throws IOException {
        writeLittleEndian(byteArrayOutputStream, value, 2);
    }

    /**
     * Swaps the view's typeface for the Inter face nearest in weight. On API 28+ the exact weight
     * is read; older versions only know bold (700) or not (400), and a null typeface counts as
     * 400. Weights map by threshold, so 650 gives semibold and 450 gives regular. Returns with no
     * change when the context is restricted or the font cannot be loaded.
     */
    public static void applyInterTypeface(TextView textView) {
        int weight;
        int fontRes;
        if (Build.VERSION.SDK_INT >= 28) {
            Typeface typeface = textView.getTypeface();
            weight = typeface != null ? typeface.getWeight() : 400;
        } else {
            Typeface typeface = textView.getTypeface();
            weight = typeface != null && typeface.isBold() ? 700 : 400;
        }
        if (weight >= 700) {
            fontRes = R.font.inter_bold;
        } else if (weight >= 600) {
            fontRes = R.font.inter_semibold;
        } else if (weight >= 500) {
            fontRes = R.font.inter_medium;
        } else {
            fontRes = R.font.inter_regular;
        }
        Object result;
        try {
            Context context = textView.getContext();
            // A restricted context cannot load resources, so no font is looked up.
            if (context.isRestricted()) {
                result = null;
            } else {
                // Any throwable from the lookup is captured rather than thrown, so a missing font
                // leaves the view as it was.
                result = ResourcesCompat.getFont(context, fontRes, new TypedValue(), 0, null);
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // a failed font lookup is treated as no font
        Typeface typeface = (Typeface) (!(result instanceof kotlin.Result.Failure) ? result : null);
        if (typeface == null) {
            return;
        }
        // Compares by instance and only calls setTypeface when the face differs, since setting it
        // can request a new layout.
        if (textView.getTypeface() != typeface) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Walks the tree depth-first, styling the view itself before its children in index order; a
     * null view or a non-text leaf is left alone.
     */
    public static void applyFontRecursively(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                applyInterTypeface((TextView) view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    applyFontRecursively(viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Produces zlib-format data at the fastest compression level.
     */
    public static byte[] compress(byte[] bArr) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Closing the stream finishes the deflate data, so the bytes are read only after the try
        // block.
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(bArr);
        } finally {
            // The stream does not end a Deflater it was handed, so it is released here to free its
            // native memory.
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Computes subtotal, discount, service charge and tax in that order, each step working on the
     * one before. Example: lines summing to 100000, a Percent with fraction 0.1, serviceRate 5,
     * taxOnServiceCharge true and taxRate 11 exclusive give discount 10000, after discount 90000,
     * service 4500, tax base 94500, tax 10395 and total 104895. Amounts stay doubles and are
     * rounded only when the result is built.
     */
    public static Totals calculateCheckout(CartState cartState, ChargesInput chargesInput) {
        Intrinsics.checkNotNullParameter(cartState, "cart");
        Intrinsics.checkNotNullParameter(chargesInput, "charges");
        Iterator iterator = cartState.lines.iterator();
        long subtotal = 0L;
        while (iterator.hasNext()) {
            CartLine line = (CartLine) iterator.next();
            // Summed as longs, so the subtotal is exact before any fraction is applied.
            subtotal += line.price * line.qty;
        }
        Discount discount = cartState.discount;
        // Stays empty when there is no discount or the discount carries no code.
        String code = "";
        double exclusiveTax = 0.0;
        double discountAmount;
        if (discount instanceof NoDiscount) {
            code = "";
            discountAmount = 0.0;
        } else if (discount instanceof Percent) {
            Percent percent = (Percent) discount;
            discountAmount = subtotal * percent.fraction;
            String percentCode = percent.code;
            if (percentCode != null) {
                code = percentCode;
            }
        } else {
            // Only the three discount kinds are handled; any other kind throws
            // NoWhenBranchMatchedException.
            if (!(discount instanceof Amount)) {
                throw new NoWhenBranchMatchedException();
            }
            Amount amount = (Amount) discount;
            // A fixed discount is capped at the subtotal: 50000 off a 30000 cart gives 30000.
            discountAmount = Math.min(amount.rupiah, subtotal);
            String amountCode = amount.code;
            if (amountCode != null) {
                code = amountCode;
            }
        }
        double afterDiscount = subtotal - discountAmount;
        double serviceRate = chargesInput.serviceRate;
        double serviceCharge;
        // Rates are percentages; a zero or negative rate means no service charge.
        if (serviceRate > 0.0) {
            serviceCharge = serviceRate / 100.0 * afterDiscount;
        } else {
            serviceCharge = 0.0;
        }
        double taxBase;
        // Decides whether tax is also charged on the service charge.
        if (chargesInput.taxOnServiceCharge) {
            taxBase = afterDiscount + serviceCharge;
        } else {
            taxBase = afterDiscount;
        }
        double taxRate = chargesInput.taxRate;
        double includedTax;
        if (taxRate > 0.0) {
            // Inclusive tax is backed out of the base: 11 percent on 111000 gives 11000, which is
            // reported but not added to the total.
            if (chargesInput.taxInclusive) {
                // tax already contained in the prices
                includedTax = taxRate / (taxRate + 100.0) * taxBase;
            } else {
                exclusiveTax = taxRate / 100.0 * taxBase;
                includedTax = 0.0;
            }
        } else {
            includedTax = 0.0;
        }
        // Only exclusive tax is added, since included tax is already inside the prices. Rounding
        // is done once on the sum, so the total can differ by one from the sum of the rounded
        // parts.
        long total = Math.round(afterDiscount + serviceCharge + exclusiveTax);
        // Passes both the rounded and the unrounded discount, plus the input rates and the
        // inclusive flag, next to the computed figures.
        return new Totals(subtotal, Math.round(discountAmount), discountAmount, code, Math.round(serviceCharge),
                Math.round(exclusiveTax), Math.round(includedTax), chargesInput.taxRate, chargesInput.taxInclusive,
                chargesInput.serviceRate, total);
    }

    /**
     * Searches each direct child's subtree in order and returns the first match; the given view
     * itself is never matched, and a view that is not a group gives null.
     */
    public static View findDescendantView(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View found = viewGroup.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the single coroutine scope cached on the lifecycle, creating it on first use. The
     * scope runs on the main immediate dispatcher under a SupervisorJob, so one failing child does
     * not cancel the others.
     */
    public static final LifecycleCoroutineScopeImpl getLifecycleCoroutineScope(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        Lifecycle lifecycle = owner.getLifecycle();
        Intrinsics.checkNotNullParameter(lifecycle, "<this>");
        while (true) {
            AtomicReference scopeReference = lifecycle.getInternalScopeRef();
            LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) scopeReference.get();
            if (scope != null) {
                return scope;
            }
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            kotlin.coroutines.CoroutineContext coroutineContext = job.plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, coroutineContext);
            // Retries while the slot is still empty; once any thread fills it, the outer loop
            // returns that stored value.
            do {
                // Only the thread whose compare-and-set wins registers its scope with the
                // lifecycle; a losing thread's scope is dropped unregistered.
                if (scopeReference.compareAndSet(null, scope)) {
                    scope.register();
                    return scope;
                }
            } while (scopeReference.get() == null);
        }
    }

    /**
     * Builds a ComplexColor from the given index of the typed array, but only when the raw XML
     * carries the named attribute; otherwise it returns an empty one with color 0.
     */
    public static c0.ComplexColor loadComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int index) {
        if (hasResourceAttribute(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            int type = typedValue.type;
            // Types 28 to 31 are the TypedValue color integer range; such values are wrapped
            // directly from the data, and anything else is inflated from the referenced resource.
            if (type < 28 || type > 31) {
                Resources resources = typedArray.getResources();
                int resourceId = typedArray.getResourceId(index, 0);
                c0.ComplexColor color = null;
                try {
                    color = c0.ComplexColor.inflate(resources, resourceId, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                }
                if (color != null) {
                    return color;
                }
                return new c0.ComplexColor(null, 0, null);
            }
            return new c0.ComplexColor(null, typedValue.data, null);
        }
        return new c0.ComplexColor(null, 0, null);
    }

    /**
     * Checks only the parser's own attributes in the Android namespace, not values that come from
     * a style or theme.
     */
    public static boolean hasResourceAttribute(XmlPullParser xmlPullParser, String attributeName) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }

    /**
     * Accepts null as empty. After CR, LF and tabs are removed and the text is trimmed, the
     * payload must start with 000201, contain 5802ID, end in 6304 plus four hex digits, and be at
     * least 30 characters long. Only the checksum's format is checked, not its value.
     */
    public static boolean isValidQris(String str) {
        if (str == null) {
            str = "";
        }
        String payload = StringsKt.trim(new Regex("[\\r\\n\\t]").replace(str, "")).toString();
        return StringsKt.startsWith(payload, "000201", false) && StringsKt.contains(payload, "5802ID", false) && new Regex("6304[0-9A-Fa-f]{4}$").toPattern().matcher(payload).find() && payload.length() >= 30;
    }

    /**
     * With no theme it falls back to plain resource attributes, so theme attributes stay
     * unresolved; with a theme, no default style attribute or resource is applied.
     */
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public static void walkParentViews(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = view.getParent();
            while (true) {
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView == null) {
                    return;
                }
                parent = parentView.getParent();
            }
        }
    }

    /**
     * Reads a font-family resource into one of two entries: a provider entry when authority,
     * package and query are all set, or a list of font file entries from its font children.
     * Returns null when no font child is found.
     */
    public static FamilyResourceEntry parseFontFamily(XmlResourceParser xmlResourceParser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        // Advances to the first start tag (event 2), stopping at end of document (event 1).
        do {
            next = xmlResourceParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            xmlResourceParser.require(2, null, "font-family");
            if (xmlResourceParser.getName().equals("font-family")) {
                TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.core.R.styleable.FontFamily);
                String authority = obtainAttributes.getString(0);
                String providerPackage = obtainAttributes.getString(4);
                String query = obtainAttributes.getString(5);
                int certificatesResId = obtainAttributes.getResourceId(1, 0);
                int fetchStrategy = obtainAttributes.getInteger(2, 1);
                int fetchTimeout = obtainAttributes.getInteger(3, 500);
                String systemFontFamily = obtainAttributes.getString(6);
                obtainAttributes.recycle();
                // All three are needed for a provider request; the children are then skipped so
                // the parser ends on the family's end tag.
                if (authority != null && providerPackage != null && query != null) {
                    while (xmlResourceParser.next() != 3) {
                        skipElement(xmlResourceParser);
                    }
                    // Certificates come from the array resource via loadDecodedByteArrays; fetch
                    // strategy defaults to 1 and timeout to 500 when absent.
                    return new ProviderResourceEntry(new FontRequest(authority, providerPackage, query, loadDecodedByteArrays(resources, certificatesResId)), fetchStrategy, fetchTimeout, systemFontFamily);
                }
                ArrayList arrayList = new ArrayList();
                // Loops over direct children until the family's end tag; elements other than font
                // are skipped whole.
                while (xmlResourceParser.next() != 3) {
                    if (xmlResourceParser.getEventType() == 2) {
                        if (xmlResourceParser.getName().equals("font")) {
                            TypedArray fontAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.core.R.styleable.FontFamilyFont);
                            // Each attribute is read from the second index of its pair when set,
                            // else from the first; weight defaults to 400, and italic holds only
                            // when the value is 1.
                            int weight = fontAttributes.getInt(fontAttributes.hasValue(8) ? 8 : 1, 400);
                            boolean italic = 1 == fontAttributes.getInt(fontAttributes.hasValue(6) ? 6 : 2, 0);
                            int ttcIndexAttribute = fontAttributes.hasValue(9) ? 9 : 3;
                            String variationSettings = fontAttributes.getString(!fontAttributes.hasValue(7) ? 4 : 7);
                            int ttcIndex = fontAttributes.getInt(ttcIndexAttribute, 0);
                            int fontAttribute = fontAttributes.hasValue(5) ? 5 : 0;
                            int fontResourceId = fontAttributes.getResourceId(fontAttribute, 0);
                            // The same attribute gives both the resource id and its string form.
                            String fileName = fontAttributes.getString(fontAttribute);
                            fontAttributes.recycle();
                            // Skips anything nested in the font element so the outer loop resumes
                            // after it.
                            while (xmlResourceParser.next() != 3) {
                                skipElement(xmlResourceParser);
                            }
                            arrayList.add(new FontFileResourceEntry(fileName, weight, italic, variationSettings, ttcIndex, fontResourceId));
                        } else {
                            skipElement(xmlResourceParser);
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    return new FontFamilyFilesResourceEntry((FontFileResourceEntry[]) arrayList.toArray(new FontFileResourceEntry[0]));
                }
            } else {
                skipElement(xmlResourceParser);
            }
        } else {
            throw new XmlPullParserException("No start tag found");
        }
        return null;
    }

    /**
     * Loops because one read may return fewer bytes than asked; a negative result means the stream
     * ended early and throws. A length of 0 returns an empty array without reading.
     */
    public static byte[] readFully(InputStream inputStream, int length) throws IOException {
        byte[] bArr = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = inputStream.read(bArr, offset, length - offset);
            if (read >= 0) {
                offset += read;
            } else {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
        }
        return bArr;
    }

    /**
     * Returns a list of sets, each a list of Base64-decoded byte arrays. Id 0 or an empty array
     * gives an empty list. If the first item is a reference (type 1), every item is read as its
     * own string array and zero ids are skipped; otherwise the array itself forms the only set.
     */
    public static List loadDecodedByteArrays(Resources resources, int arrayResId) {
        if (arrayResId == 0) {
            return Collections.emptyList();
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(arrayResId);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList result = new ArrayList();
            if (obtainTypedArray.getType(0) == 1) {
                for (int i = 0; i < obtainTypedArray.length(); i++) {
                    int resourceId = obtainTypedArray.getResourceId(i, 0);
                    if (resourceId != 0) {
                        ArrayList decoded = new ArrayList();
                        for (String str : resources.getStringArray(resourceId)) {
                            decoded.add(Base64.decode(str, 0));
                        }
                        result.add(decoded);
                    }
                }
            } else {
                ArrayList decoded = new ArrayList();
                for (String str : resources.getStringArray(arrayResId)) {
                    decoded.add(Base64.decode(str, 0));
                }
                result.add(decoded);
            }
            return result;
        } finally {
            // Recycled on every path, including the early return.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Inflates compressedSize bytes from the stream into a buffer of uncompressedSize, reading in
     * chunks of up to 2048 bytes. Reading stops when the inflater finishes, asks for a dictionary,
     * or enough input has been read.
     */
    public static byte[] inflateStream(FileInputStream fileInputStream, int compressedSize, int uncompressedSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                int read = fileInputStream.read(buffer);
                if (read >= 0) {
                    // Each chunk is handed over whole and inflated into the free tail of output.
                    inflater.setInput(buffer, 0, read);
                    try {
                        totalInflated += inflater.inflate(output, totalInflated, uncompressedSize - totalInflated);
                        totalRead += read;
                    } catch (DataFormatException e) {
                        // A corrupt stream is rethrown unchecked with the same message.
                        throw new IllegalStateException(e.getMessage());
                    }
                } else {
                    throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + compressedSize + " bytes");
                }
            }
            // Success needs the input count to match exactly and the inflater to have reached the
            // end of the data; any other outcome throws.
            if (totalRead == compressedSize) {
                if (!inflater.finished()) {
                    throw new IllegalStateException("Inflater did not finish");
                }
                return output;
            }
            throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalRead);
        } finally {
            // Frees native memory on every path.
            inflater.end();
        }
    }

    /**
     * Combines length bytes, least significant first: 0x34 then 0x12 give 0x1234. Masking with 255
     * keeps negative bytes from sign-extending.
     */
    public static long readLittleEndianLong(InputStream inputStream, int length) throws IOException {
        byte[] bytes = readFully(inputStream, length);
        long value = 0;
        for (int i = 0; i < length; i++) {
            value += ((long) (bytes[i] & 255)) << (i * 8);
        }
        return value;
    }

    /**
     * Must be called with the parser on a start tag; counts nested starts and ends and returns
     * just after the matching end tag.
     */
    public static void skipElement(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = xmlResourceParser.next();
            if (next == 2) {
                depth++;
            } else if (next == 3) {
                depth--;
            }
        }
    }

    /**
     * Returns a copy of the payload with the amount inserted and a new checksum. Throws
     * IllegalArgumentException for an invalid payload or an amount of zero or less.
     */
    public static String buildQrisWithAmount(String str, long amount) {
        if (str == null) {
            str = "";
        }
        String payload = StringsKt.trim(new Regex("[\\r\\n\\t]").replace(str, "")).toString();
        if (!isValidQris(payload)) {
            throw new IllegalArgumentException("invalid QRIS payload".toString());
        }
        if (amount <= 0) {
            throw new IllegalArgumentException("invalid amount".toString());
        }
        String amountText = String.valueOf(amount);
        // drop the trailing four checksum characters
        String withoutChecksum = payload.substring(0, payload.length() - 4);
        // The kept text still ends in 6304, so the new checksum covers that tag and length as
        // well.
        Intrinsics.checkNotNullExpressionValue(withoutChecksum, "substring(...)");
        // When the six characters after the 000201 prefix are 010211 they become 010212; otherwise
        // the text is unchanged.
        String replaced = withoutChecksum.startsWith("010211", 6) ? withoutChecksum.substring(0, 6) + "010212" + withoutChecksum.substring(12) : withoutChecksum;
        // Tag 54, a two-digit length, then the digits: 15000 gives 540515000.
        String amountField = "54" + StringsKt.padStart(String.valueOf(amountText.length()), 2, '0') + amountText;
        // Splits on every 5802ID and later joins the pieces after the first with the same
        // separator, so the amount goes only before the first occurrence.
        List parts = StringsKt.split(replaced, new String[]{"5802ID"}, false, 0);
        if (parts.size() < 2) {
            throw new IllegalArgumentException("invalid QRIS payload".toString());
        }
        Object head = parts.get(0);
        String tail = CollectionsKt.joinToString(parts.subList(1, parts.size()), "5802ID", "", "", -1, "...", null);
        // the amount field goes right before the first "5802ID"
        String body = head + amountField + "5802ID" + tail;
        Intrinsics.checkNotNullParameter(body, "str");
        // CRC-16 with polynomial 0x1021 and initial value 0xFFFF
        int length = body.length();
        int crc = 65535;
        for (int i = 0; i < length; i++) {
            // Feeds each character's code into the top byte of the register, then shifts out eight
            // bits.
            crc ^= body.charAt(i) << 8;
            for (int bit = 0; bit < 8; bit++) {
                int shifted = crc << 1;
                // When the top bit (32768) is set before the shift, the polynomial is applied.
                if ((crc & 32768) != 0) {
                    shifted ^= 4129;
                }
                crc = shifted & 65535;
            }
        }
        CharsKt.checkRadix(16);
        String hex = Integer.toString(crc, 16);
        Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
        String upperHex = hex.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperHex, "toUpperCase(...)");
        // The checksum is written as four uppercase hex digits, zero-padded: a CRC of 0xA3 becomes
        // 00A3.
        return body + StringsKt.padStart(upperHex, 4, '0');
    }

    /**
     * Writes length bytes of value, least significant first: 4660 with length 2 gives 0x34, 0x12.
     */
    public static void writeLittleEndian(ByteArrayOutputStream byteArrayOutputStream, long value, int length) throws IOException {
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            bArr[i] = (byte) ((int) (((value >> (i * 8)) / 1) % 256));
        }
        byteArrayOutputStream.write(bArr);
    }

    /**
     * Always throws, reporting the named property as not yet initialized.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Null-safe equality: two nulls are equal; otherwise equals is called on the first.
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Closes the stream; a close failure is added to cause when there is one, else thrown. */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * Decodes the image file so that its longer side is at most maxSide pixels (subsampled by
     * powers of two, then scaled down the rest of the way); null when the file is no image.
     */
    public static android.graphics.Bitmap decodeSampledBitmap(int maxSide, String path) {
        // This first pass reads only the dimensions, so no pixels are allocated.
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, bounds);
        // A missing or undecodable file leaves the dimensions non-positive.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while the halved longer side is still at least maxSide. With
        // 4000x3000 and maxSide 1200, 2 passes and 4 does not, so the image decodes at 2000x1500
        // and is then scaled by 0.6 to 1200x900.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = sample;
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        // Both sides get the same factor, keeping the aspect ratio, and each side stays at least 1
        // pixel.
        float scale = (float) maxSide / longer;
        android.graphics.Bitmap scaled = android.graphics.Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // The original is recycled only when a new bitmap was made, since the scaling call can
        // return its input.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** The bitmap as JPEG at the given quality, Base64 without line breaks. */
    public static String encodeJpegToString(android.graphics.Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Subclasses build a client from the given looper, settings, options and callbacks.
     */
    public abstract com.google.android.gms.common.internal.GmsClient createClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, com.google.android.gms.common.api.Api.ApiOptions apiOptions, com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.internal.OnConnectionFailedListener connectionFailedListener);

    public abstract View onFindViewById(int id);

    public abstract boolean isDisplayed();
}
