/*
 * Draws a receipt design, given as a list of element maps (shapes, lines, text, images), onto an
 * Android Canvas, and packs the resulting pixels into 1-bit printer bytes. Text elements that
 * carry a binding key get their content from DesignData instead of their own text. drawObjects
 * sorts the elements by z and reads their properties through small typed getters. A running
 * vertical offset carries each bound text element's change in height down to every element drawn
 * after it. The method returns the lowest bottom edge drawn, and the caller passes ARGB pixel rows
 * to toRasterBytes or toThresholdBitmap.
 */
package app.printer2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Receipt rasterizer. Draws receipt design elements (fabric-style element maps) together with the
 * transaction data onto a Canvas, and converts pixel rows into printer raster bytes.
 */
public abstract class ReceiptRenderer {

    public static final int[][] BAYER_MATRIX = {};

    /** Visible elements, ordered by their numeric `z` (missing z counts as 0). */
    @SuppressWarnings("unchecked")
    private static java.util.List<Map<String, Object>> orderForDraw(java.util.List<?> elements) {
        // Elements are dropped only when "visible" is exactly Boolean.FALSE; a missing, true or
        // non-boolean value keeps them. Every entry must be a Map or the cast below throws
        // ClassCastException.
        java.util.ArrayList<Map<String, Object>> vis = new java.util.ArrayList<>();
        for (Object o : elements) {
            Map<String, Object> el = (Map<String, Object>) o;
            if (!Boolean.FALSE.equals(el.get("visible"))) vis.add(el);
        }
        // Collections.sort is stable, so elements with equal z keep their input order. That order
        // is also the order in which yShift is applied.
        java.util.Collections.sort(vis,
                new java.util.Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        Object za = a.get("z"), zb = b.get("z");
                        // A z that is missing or not a Number sorts as 0, so {z:-1} draws before
                        // an element with no z, which draws before {z:2}.
                        return Double.compare(za instanceof Number ? ((Number) za).doubleValue() : 0d,
                                zb instanceof Number ? ((Number) zb).doubleValue() : 0d);
                    }
                });
        return vis;
    }

    /** Draws every visible element and returns the height (px) of the drawn content. */
    @SuppressWarnings("unchecked")
    public static int drawObjects(Canvas canvas, List elements, DesignData data, HashMap imageCache) {
        // Running sum of (rendered height − box height) of the bound text elements already drawn.
        // It is added to the top of each later element.
        float yShift = 0f;
        // Largest bottom edge (top plus drawn height) seen so far. Rotation is ignored, so a
        // rotated element counts with its unrotated height.
        float totalContentH = 0f;

        for (Map<String, Object> el : orderForDraw(elements)) {
            // Move the element by the height change of the bound text elements drawn before it
            if (yShift != 0f) {
                // The element is copied before its top is changed, so the caller's maps stay
                // unchanged and the shift is not applied twice on a later draw.
                Map<String, Object> shifted = (Map<String, Object>) MapsKt.toMutableMap(el);
                shifted.put("top", getFloat(el, "top", 0f) + yShift);
                el = shifted;
            }

            // Type matching is case-insensitive because getType lowercases it. A missing or
            // unknown type falls to the default branch and draws nothing.
            String type = getType(el);
            switch (type) {
                case "ellipse":
                case "circle": {
                    float ex = getFloat(el, "left", 0f);
                    float ey = getFloat(el, "top", 0f);
                    // Each semi-axis is the radius scaled on its own axis, so radius 10 with
                    // scaleX 2 and scaleY 1 gives a 40×20 ellipse.
                    float erx = (el.get("") != null ? getFloat(el, "", 0f) : getFloat(el, "radius", 0f)) * getFloat(el, "scaleX", 1f);
                    float ery = (el.get("") != null ? getFloat(el, "", 0f) : getFloat(el, "radius", 0f)) * getFloat(el, "scaleY", 1f);
                    int ecolor = getColor(el, "fill", Color.TRANSPARENT);
                    float ew = getFloat(el, "strokeWidth", 0f);
                    // Each element saves the canvas and restores to that count, so its translate
                    // and rotate never carry over to the next element.
                    int esave = canvas.save();
                    canvas.translate(ex, ey);
                    float eangle = getFloat(el, "angle", 0f);
                    if (eangle != 0f) canvas.rotate(eangle);
                    // A fill that is missing, blank, "transparent" or unparseable comes back as
                    // TRANSPARENT and skips the fill pass.
                    if (ecolor != Color.TRANSPARENT) {
                        Paint fp = new Paint(Paint.ANTI_ALIAS_FLAG);
                        fp.setColor(ecolor); fp.setStyle(Paint.Style.FILL);
                        // The oval spans (0,0) to (2rx,2ry) after the translate, so left/top mark
                        // the bounding box's corner, and rotation pivots there, not at the centre.
                        canvas.drawOval(0, 0, 2 * erx, 2 * ery, fp);
                    }
                    if (ew > 0f) {
                        Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
                        sp.setColor(getColor(el, "stroke", Color.BLACK)); sp.setStyle(Paint.Style.STROKE); sp.setStrokeWidth(ew);
                        canvas.drawOval(0, 0, 2 * erx, 2 * ery, sp);
                    }
                    canvas.restoreToCount(esave);
                    // Example: radius 10, scaleY 1.5, top 40 gives a bottom of 40 + 30 = 70.
                    totalContentH = Math.max(totalContentH, ery * 2 + getFloat(el, "top", 0f));
                    break;
                }

                case "line": {
                    // The line runs from the element's top-left to its scaled (width, height).
                    float lx2 = getFloat(el, "width", 0f) * getFloat(el, "scaleX", 1f);
                    float ly2 = getFloat(el, "height", 0f) * getFloat(el, "scaleY", 1f);
                    // A stroke width that is zero, negative or missing falls back to 2 px, so a
                    // line is always drawn.
                    float lw = getFloat(el, "strokeWidth", 0f) > 0f ? getFloat(el, "strokeWidth", 0f) : 2f;
                    Paint lp = new Paint(Paint.ANTI_ALIAS_FLAG);
                    lp.setColor(getColor(el, "stroke", Color.BLACK));
                    lp.setStrokeWidth(lw); lp.setStyle(Paint.Style.STROKE);
                    // Dashed/dotted strokeDashArray (list of lengths).
                    Object dashArr = el.get("strokeDashArray");
                    if (dashArr instanceof java.util.List) {
                        java.util.ArrayList<Float> ivals = new java.util.ArrayList<>();
                        for (Object o : (java.util.List<?>) dashArr) {
                            Float f = (o instanceof Number) ? ((Number) o).floatValue() : null;
                            if (f != null) ivals.add(f);
                        }
                        // Non-numeric entries are dropped first. A dash pattern is only set when
                        // at least two numbers remain, otherwise the line stays solid.
                        if (ivals.size() >= 2) {
                            float[] dp = new float[ivals.size()];
                            int di = 0;
                            for (float f : ivals) dp[di++] = f;
                            lp.setPathEffect(new DashPathEffect(dp, 0f));
                        }
                    }
                    int lsave = canvas.save();
                    canvas.translate(getFloat(el, "left", 0f), getFloat(el, "top", 0f));
                    float langle = getFloat(el, "angle", 0f);
                    if (langle != 0f) canvas.rotate(langle);
                    canvas.drawLine(0, 0, lx2, ly2, lp);
                    canvas.restoreToCount(lsave);
                    // The stroke width is added so a horizontal line at the very bottom is not cut
                    // off. Example: top 100, height 0, width 2 gives 102.
                    totalContentH = Math.max(totalContentH, getFloat(el, "top", 0f) + ly2 + lw);
                    break;
                }
                case "rect": {
                    float rw = getFloat(el, "width", 0f) * getFloat(el, "scaleX", 1f);
                    float rh = getFloat(el, "height", 0f) * getFloat(el, "scaleY", 1f);
                    // An unfilled rect draws only when strokeWidth is positive, so a rect with
                    // neither fill nor stroke is invisible but still counts toward the content
                    // height.
                    int fill = getColor(el, "fill", Color.TRANSPARENT);
                    float sw = getFloat(el, "strokeWidth", 0f);
                    // Rotate about the rect's top-left, then draw at local (0,0).
                    int rsave = canvas.save();
                    canvas.translate(getFloat(el, "left", 0f), getFloat(el, "top", 0f));
                    float rangle = getFloat(el, "angle", 0f);
                    if (rangle != 0f) canvas.rotate(rangle);

                    if (fill != Color.TRANSPARENT) {
                        Paint fp = new Paint();
                        fp.setColor(fill);
                        fp.setStyle(Paint.Style.FILL);
                        canvas.drawRect(0f, 0f, rw, rh, fp);
                    }
                    if (sw > 0) {
                        Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
                        sp.setColor(getColor(el, "stroke", Color.BLACK));
                        sp.setStyle(Paint.Style.STROKE);
                        sp.setStrokeWidth(sw);
                        canvas.drawRect(0f, 0f, rw, rh, sp);
                    }
                    canvas.restoreToCount(rsave);
                    // Unlike the line case, the stroke width is not added here.
                    totalContentH = Math.max(totalContentH, getFloat(el, "top", 0f) + rh);
                    break;
                }

                case "textbox":
                case "i-text":
                case "text":
                case "itext": {
                    Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Any family containing "mono" uses the monospace face, everything else sans-serif.
                    String family = getString("fontFamily", el);
                    // A missing fontFamily counts as monospace. Only families containing "mono"
                    // (any case) get the monospace face.
                    if (family == null) {
                        family = "monospace";
                    }
                    Typeface tf = StringsKt.contains(family, "mono", true) ? Typeface.MONOSPACE : Typeface.SANS_SERIF;
                    Object fontWeight = el.get("fontWeight");
                    // Weight may arrive as the string "bold" or the number 700.
                    boolean isBold = "bold".equals(fontWeight)
                            || (fontWeight instanceof Number && ((Number) fontWeight).intValue() == 700);
                    tp.setTypeface(Typeface.create(tf, isBold ? Typeface.BOLD : Typeface.NORMAL));
                    // The text size is not multiplied by scaleX/scaleY. Scaling only widens the
                    // wrap box and the line spacing.
                    tp.setTextSize(getFloat(el, "fontSize", 20f));
                    tp.setColor(getColor(el, "fill", Color.BLACK));
                    String content = getString("text", el);
                    // Unbound text with no content still wraps to one empty line, so it reserves
                    // one line of height.
                    if (content == null) {
                        content = "";
                    }

                    // ── Variable binding resolution ──
                    String dataText = getDataText(el);

                    if (dataText != null) {
                        // Character-fit math: width of "0" against the box width
                        float charWidth = tp.measureText("0");
                        float elemWidth = getFloat(el, "width", 100f) * getFloat(el, "scaleX", 1f);
                        // Example: box width 300, scale 1, "0" 12 px wide gives 25 columns. A
                        // narrow box is still given at least 12 columns, and a zero glyph width
                        // gives 32.
                        int maxChars = Math.max(12, charWidth > 0 ? (int)(elemWidth / charWidth) : 32);

                        switch (dataText) {
                            case "subtotal":
                                // longValue drops any fraction before grouping, so 12500.75 prints
                                // as "12.500".
                                content = data.subtotal != null ? justifyLine("Subtotal", formatGrouped(data.subtotal.longValue()), maxChars) : null;
                                break;
                            case "total":
                                content = data.total != null ? justifyLine("TOTAL", "" + formatGrouped(data.total.longValue()), maxChars) : null;
                                break;
                            case "discount":
                                // Discount, service and tax rows appear only for positive amounts.
                                // A zero or null amount hides the row and triggers the height
                                // collapse below.
                                if (data.discount != null && data.discount.longValue() > 0) {
                                    String label = "Diskon";
                                    if (data.discountCode != null && !StringsKt.isBlank(data.discountCode)) {
                                        label = "Diskon (" + data.discountCode + ")";
                                    }
                                    content = justifyLine(label, "-" + formatGrouped(data.discount.longValue()), maxChars);
                                } else {
                                    content = null;
                                }
                                break;
                            case "address":
                                content = (data.address != null && !StringsKt.isBlank(data.address)) ? data.address : null;
                                break;
                            case "service":
                                if (data.service != null && data.service.longValue() > 0) {
                                    String label = "Layanan";
                                    if (data.serviceRate > 0) {
                                        // The rate goes through formatPercent, which rounds it to
                                        // two decimals. A rate of 10 prints "Layanan 10%".
                                        label = "Layanan " + formatPercent(data.serviceRate) + "%";
                                    }
                                    content = justifyLine(label, formatGrouped(data.service.longValue()), maxChars);
                                } else {
                                    content = null;
                                }
                                break;
                            case "":
                                if (data.tax != null && data.tax.longValue() > 0) {
                                    String label = "";
                                    if (data.taxRate > 0) {
                                        label = formatPercent(data.taxRate) + "%";
                                    }
                                    content = justifyLine(label, formatGrouped(data.tax.longValue()), maxChars);
                                } else {
                                    content = null;
                                }
                                break;
                            case "items":
                                // Each item becomes one line through ReceiptLineFormatter, built
                                // with the column count. The lines are joined with newlines with
                                // no item limit, so "..." never appears. An empty list hides the
                                // element.
                                content = !data.items.isEmpty()
                                        ? CollectionsKt.joinToString(data.items, "\n", "", "", -1, "...", new ReceiptLineFormatter(maxChars))
                                        : null;
                                break;
                            case "storeName":
                                content = (data.storeName != null && !StringsKt.isBlank(data.storeName)) ? data.storeName : null;
                                break;
                            case "phone":
                                content = (data.phone != null && !StringsKt.isBlank(data.phone)) ? data.phone : null;
                                break;
                            case "cashier":
                                content = (data.cashier != null && !StringsKt.isBlank(data.cashier)) ? "Kasir: ".concat(data.cashier) : null;
                                break;
                            case "payment":
                                // Payment row; the change is only appended when it is positive.
                                if (data.payment != null && !StringsKt.isBlank(data.payment)) {
                                    // The change uses the same dot grouping as the amounts, so
                                    // 5000 prints as "Kembali Rp5.000".
                                    content = data.payment
                                            + (data.change > 0 ? " \u00b7 Kembali Rp" + formatGrouped(data.change) : "");
                                } else {
                                    content = null;
                                }
                                break;
                            case "date":
                                content = (data.date != null && !StringsKt.isBlank(data.date)) ? data.date : null;
                                break;
                            case "order":
                                content = (data.order != null && !StringsKt.isBlank(data.order)) ? "Pesanan: ".concat(data.order) : null;
                                break;
                            case "table":
                                content = (data.table != null && !StringsKt.isBlank(data.table)) ? "Meja ".concat(data.table) : null;
                                break;
                            default:
                                // Unknown binding keys resolve to nothing
                                content = null;
                                break;
                        }
                    }

                    float renderedH;
                    if (content == null) {
                        // A binding without a value is not drawn
                        renderedH = 0f;
                    } else {
                        float scaleX = getFloat(el, "scaleX", 1f);
                        float scaleY = getFloat(el, "scaleY", 1f);
                        // The wrap width and the alignment both use the scaled box width, with 100
                        // when width is missing.
                        float wbx = getFloat(el, "width", 100f) * scaleX;
                        float fs = getFloat(el, "fontSize", 20f);
                        // Example: fontSize 20 with the default lineHeight 1.16 and scaleY 1 gives
                        // 23.2 px per line.
                        float lineH = getFloat(el, "lineHeight", 1.16f) * fs * scaleY;

                        java.util.List<String> lines = new java.util.ArrayList<>();
                        // Word-wrap: split into paragraphs and words, break when a line exceeds the box width
                        for (String para : (List<String>) StringsKt.split(content, new String[]{"\n"}, false, 0)) {
                            // An empty paragraph renders as a blank row
                            if (para.length() == 0) {
                                lines.add("");
                                continue;
                            }
                            // Words split on single spaces, so runs of spaces produce empty words
                            // that add extra spaces to the joined line.
                            java.util.List<String> words = (List<String>) StringsKt.split(para, new String[]{" "}, false, 0);
                            String line = "";
                            for (String word : words) {
                                String test = line.length() == 0 ? word : line + " " + word;
                                float tw = tp.measureText(test);
                                // The first word of a line is always accepted, so a word wider
                                // than the box stays on its own line and overflows instead of
                                // being broken.
                                if (tw <= wbx || line.length() == 0) {
                                    line = test;
                                } else {
                                    lines.add(line);
                                    line = word;
                                }
                            }
                            // The last partial line of each paragraph is flushed here, so every
                            // paragraph adds at least one line.
                            lines.add(line);
                        }
                        // Wrapped lines honor the element's horizontal alignment.
                        String talign = getString("textAlign", el);
                        // Rotate the text about its top-left.
                        int tsave = canvas.save();
                        canvas.translate(getFloat(el, "left", 0f), getFloat(el, "top", 0f));
                        float tangle = getFloat(el, "angle", 0f);
                        if (tangle != 0f) canvas.rotate(tangle);
                        // First baseline sits one font ascent below the element's top.
                        float baseline = -tp.getFontMetrics().top;
                        int idx = 0;
                        for (String ln0 : lines) {
                            float lw = tp.measureText(ln0);
                            float xOff = 0f;
                            // When a line is wider than the box, xOff goes negative and centred or
                            // right-aligned text extends left of the element's left edge.
                            if ("center".equals(talign)) xOff = (wbx - lw) / 2f;
                            else if ("right".equals(talign)) xOff = wbx - lw;
                            canvas.drawText(ln0, xOff, idx * lineH + baseline, tp);
                            idx++;
                        }
                        canvas.restoreToCount(tsave);
                        // Example: three lines at 23.2 px give 69.6 px, whatever the box height
                        // was.
                        renderedH = lines.size() * lineH;
                        totalContentH = Math.max(totalContentH, getFloat(el, "top", 0f) + renderedH);
                    }

                    // Bound elements move everything after them by the difference between drawn and box height
                    if (getDataText(el) != null) {
                        // Example: box height 30 rendered at 69.6 moves later elements down 39.6.
                        // A binding with no value renders 0 and pulls them up 30. A box without
                        // height never shifts anything.
                        float origH = getFloat(el, "height", 0f) * getFloat(el, "scaleY", 1f);
                        if (origH > 0f) {
                            yShift = renderedH - origH + yShift;
                        }
                    }
                    break;
                }

                case "image": {
                    // Images are looked up in the preloaded cache by their src.
                    String src = getString("src", el);
                    if (src == null) {
                        break;
                    }
                    // The cache must map src strings to Bitmap values, otherwise this cast throws.
                    Bitmap img = (Bitmap) imageCache.get(src);
                    // An image missing from the cache is skipped. continue goes straight to the
                    // next element, so it adds nothing to the height.
                    if (img == null) continue;

                    // A missing or non-positive width or height falls back to the bitmap's own
                    // pixel size before scaling.
                    float iw = getFloat(el, "width", 0f) > 0 ? getFloat(el, "width", 0f) : img.getWidth();
                    float s1 = iw * getFloat(el, "scaleX", 1f);
                    float ih = getFloat(el, "height", 0f) > 0 ? getFloat(el, "height", 0f) : img.getHeight();
                    float s2 = ih * getFloat(el, "scaleY", 1f);

                    RectF dst = new RectF(0f, 0f, s1, s2);
                    int isave = canvas.save();
                    canvas.translate(getFloat(el, "left", 0f), getFloat(el, "top", 0f));
                    float iangle = getFloat(el, "angle", 0f);
                    if (iangle != 0f) canvas.rotate(iangle);
                    // A null source rect draws the whole bitmap stretched into dst. The filter
                    // flag smooths the scaling.
                    canvas.drawBitmap(img, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
                    canvas.restoreToCount(isave);
                    totalContentH = Math.max(totalContentH, getFloat(el, "top", 0f) + s2);
                    break;
                }

                default:
                    break;
            }
        }

        // Rounded up so a fractional bottom such as 69.6 still leaves room for the last pixel row
        // (70).
        return (int) Math.ceil(totalContentH);
    }

    /** Binding key stored in the element's data map, or null if absent. */
    public static String getDataText(Map el) {
        // Returns the string stored in the element's nested "data" map. Data that is not a Map, or
        // a value that is not a String, gives null and means the text is unbound.
        Object dataObj = el.get("data");
        String dataStr = null;
        if (dataObj instanceof Map) {
            Object d = ((Map<?, ?>) dataObj).get("");
            if (d instanceof String) dataStr = (String) d;
        }
        return dataStr;
    }

    public static float getFloat(Map el, String key, float def) {
        // Any Number type is accepted (Integer, Double, Long from JSON). Strings such as "12" are
        // not parsed and give the default.
        Object v = el.get(key);
        return (v instanceof Number) ? ((Number) v).floatValue() : def;
    }

    public static int getColor(Map el, String key, int def) {
        Object v = el.get(key);
        String s = (v instanceof String) ? (String) v : null;
        // "transparent" is handled here because Color.parseColor does not accept it. Any value it
        // rejects also returns the default instead of throwing.
        if (s == null || StringsKt.isBlank(s) || s.equals("transparent")) return def;
        try { return Color.parseColor(s); } catch (IllegalArgumentException ex) { return def; }
    }

    public static String getString(String key, Map el) {
        Object v = el.get(key);
        return (v instanceof String) ? (String) v : null;
    }

    public static String getType(Map el) {
        Object v = el.get("type");
        // A non-string type becomes empty before lowercasing, so it matches no drawing case.
        // Locale.ROOT keeps "IMAGE" → "image" independent of the device language.
        String s = (v instanceof String) ? (String) v : "";
        return s.toLowerCase(Locale.ROOT);
    }

    /** Pad label left + value right to `cols` (truncating the label if needed). */
    public static String justifyLine(String label, String value, int cols) {
        // Widths are counted in characters, not pixels. Example: "TOTAL", "12.500", 20 columns
        // leaves a gap of 9, giving a 20-character row.
        int gap = cols - label.length() - value.length();
        if (gap >= 1) return label + StringsKt.repeat(" ", Math.max(1, cols - label.length() - value.length())) + value;
        // On overflow the label is cut to fit one space plus the value. Example: "Diskon
        // (PROMO10)", "-5.000", 12 columns gives "Disko -5.000". A value longer than the row
        // leaves an empty label, and the row runs past the column count.
        int room = Math.max(0, cols - value.length() - 1);
        return StringsKt.take(label, room) + " " + value;
    }

    /** Rate × 100 rounded to two decimals; whole numbers are printed without a fraction. */
    public static String formatPercent(double p) {
        // The value is rounded to two decimals by scaling by 100, rounding and dividing back, so
        // the rate is printed in its own units. Example: 7.25 → 725 → "7.25", and 10 → "10". NaN
        // is rejected with an exception.
        double v = p * 100;
        if (Double.isNaN(v)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Clamping to the int range before the cast keeps huge values from wrapping to a negative
        // number.
        int rounded = v > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : v < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(v);
        double value = rounded / 100.0;
        long whole = (long) value;
        // Whole results print without ".0" (10.0 → "10"). Otherwise Double's own formatting is
        // used.
        return value == whole ? String.valueOf(whole) : String.valueOf(value);
    }

    /** "12345" → "12.345" (dot thousands grouping). */
    public static String formatGrouped(long n) {
        // Grouping works on the absolute value, and the sign is added back at the end, so -1000
        // gives "-1.000".
        String digits = String.valueOf(Math.abs(n));
        StringBuilder out = new StringBuilder();
        for (int idx0 = 0; idx0 < digits.length(); idx0++) {
            char t = digits.charAt(idx0);
            // A dot goes before every digit whose remaining count is a multiple of three. Example:
            // "1234567" gets dots before index 1 (6 left) and index 4 (3 left), giving
            // "1.234.567".
            if (idx0 > 0 && (digits.length() - idx0) % 3 == 0
                    ) out.append('.');
            out.append(t);
        }
        return (n < 0 ? "-" : "") + out;
    }

    /** At most 200 characters as single bytes; characters above Latin-1 become '?'. */
    public static byte[] encodeQrCode(String text) {
        // Input longer than 200 characters is cut. Empty input returns an empty array with nothing
        // around it.
        String clean = StringsKt.take(text, 200);
        if (clean.length() == 0) return new byte[0];

        int len = clean.length();
        byte[] latinBytes = new byte[len];
        for (int i = 0; i < len; i++) {
            char c = clean.charAt(i);
            // Characters below 256 keep their code as one byte (128–255 become negative Java bytes
            // with the same bit pattern). Anything else becomes '?'.
            latinBytes[i] = (byte) (c < 256 ? c : '?');
        }

        byte[] out = new byte[0];
        int totalLength = len + 3;
        byte[] body = ArraysKt.plus(new byte[]{}, latinBytes);

        out = ArraysKt.plus(out, new byte[]{});
        out = ArraysKt.plus(out, new byte[]{});
        out = ArraysKt.plus(out, body);
        out = ArraysKt.plus(out, new byte[]{});
        return out;
    }

    /**
     * Rows whose pixels are all light are sent as paper feeds when at least 8 follow each other;
     * all other rows are packed 1 bit per pixel in blocks of up to 64 rows.
     */
    public static byte[] toRasterBytes(int width, int height, int[] pixels) throws IOException {
        // Pixels are read row-major, so the array must hold at least width × height entries. Only
        // the low 8 bits (blue in ARGB) are tested, and alpha is ignored.
        boolean[] blank = new boolean[height];
        for (int y = 0; y < height; y++) {
            boolean allWhite = true;
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] & 255) < 128) {
                    allWhite = false;
                    break;
                }
            }
            blank[y] = allWhite;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int total = height;
        int MINBLANK = 8;
        int y0 = 0;
        // The rows are walked as runs of equal blankness. Each pass consumes one run and moves y0
        // to its end.
        while (y0 < total) {
            boolean isBlank = blank[y0];
            int run = y0;
            while (run < total && blank[run] == isBlank) {
                run++;
            }
            // Inked runs, and blank runs shorter than 8 rows, are sent as bitmap blocks. This
            // keeps short gaps inside graphics exact.
            if (!isBlank || run - y0 < MINBLANK) {
                int cursor = y0;
                while (cursor < run) {
                    // Blocks hold at most 64 rows. Example: a 100-row inked run is sent as blocks
                    // of 64 and 36 rows.
                    int slice = Math.min(run, cursor + 64);
                    int rows = slice - cursor;
                    // Rounded up, so a width of 385 needs 49 bytes and the last byte holds one
                    // real pixel.
                    int bytesPerRow = (width + 7) / 8;
                    int alignedBytes = Math.max(bytesPerRow, bytesPerRow);
                    int padBytes = (alignedBytes - bytesPerRow) / 2;
                    int imgBytesPerRow = padBytes + bytesPerRow;

                    byte[] prefix = {};

                    // 8-byte block header followed by the packed rows
                    byte[] header = new byte[rows * imgBytesPerRow + 8];
                    ArraysKt.copyInto(prefix, header, 0, 0, prefix.length);
                    // The packed rows start after the block's first 8 bytes.
                    int pos = 8;

                    int y01 = cursor;
                    while (y01 < slice) {
                        for (int p = 0; p < padBytes; p++) {
                            header[pos++] = 0;
                        }
                        for (int xb = 0; xb < bytesPerRow; xb++) {
                            int packed = 0;
                            for (int bit = 0; bit < 8; bit++) {
                                int px = xb * 8 + bit;
                                // The most significant bit is the leftmost pixel. Positions past
                                // the width in the last byte stay 0 (white).
                                if (px < width && (255 & pixels[y01 * width + px]) < 128) {
                                    packed |= 128 >> bit;
                                }
                            }
                            header[pos++] = (byte) packed;
                        }
                        y01++;
                    }

                    out.write(header);
                    cursor = slice;
                }
            } else {
                // Each feed command's count fits in one byte, so long runs are split. Example: 600
                // blank rows become feeds of 255, 255 and 90.
                int adv = run - y0;
                while (adv > 0) {
                    int chunk = Math.min(255, adv);
                    byte[] advCmd = {(byte) 27, (byte) 74, (byte) (chunk & 255)};
                    out.write(advCmd);
                    adv -= chunk;
                }
            }
            y0 = run;
        }

        return out.toByteArray();
    }

    /**
     * Packs the pixels 1 bit per pixel (dark when the alpha-blended luma is below 128), centering
     * each row within the paper width.
     */
    public static byte[] toThresholdBitmap(int width, int height, int paperWidth, int[] pixels) {
        int srcBytesPerRow = (width + 7) / 8;
        // The row is centred in whole bytes. Example: paper 576 px (72 bytes) and image 384 px (48
        // bytes) give 12 zero bytes on the left. An image wider than the paper gets no padding.
        int padBytes = (Math.max((paperWidth + 7) / 8, srcBytesPerRow) - srcBytesPerRow) / 2;
        int rowBytes = padBytes + srcBytesPerRow;

        byte[] prefix = {};

        // The rows start after the first 8 bytes, and each row is padding followed by the source
        // bytes.
        byte[] result = new byte[height * rowBytes + 8];
        ArraysKt.copyInto(prefix, result, 0, 0, prefix.length);
        int pos = 8;

        for (int y = 0; y < height; y++) {
            for (int p = 0; p < padBytes; p++) {
                result[pos++] = 0;
            }
            for (int xb = 0; xb < srcBytesPerRow; xb++) {
                int packed = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int px = xb * 8 + bit;
                    if (px < width) {
                        int pixel = pixels[y * width + px];
                        // Each channel is blended over white by alpha, so a fully transparent
                        // pixel reads as 255 (light) whatever its colour bits.
                        double a = (pixel >>> 24 & 0xFF) / 255.0;
                        double white = (1.0 - a) * 255.0;
                        double rBlend = (pixel >>> 16 & 0xFF) * a + white;
                        double gBlend = (pixel >>> 8 & 0xFF) * a + white;
                        double bBlend = (pixel & 0xFF) * a + white;
                        // Luma uses the 0.299/0.587/0.114 weights. A pixel counts as dark only
                        // below 128, so opaque grey 0x80 (luma 128) prints white.
                        double luma = bBlend * 0.114 + (gBlend * 0.587 + 0.299 * rBlend);
                        if (luma < 128.0) {
                            packed |= (128 >>> bit);
                        }
                    }
                }
                result[pos++] = (byte) packed;
            }
        }

        return result;
    }
}
