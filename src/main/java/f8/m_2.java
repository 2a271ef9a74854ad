package f8;

import java.util.List;

import kotlin.text.StringsKt;

/** String functions of the Kotlin library. */
public final class m_2 {
    private m_2() {
    }

    /** Replaces every occurrence, case-sensitively. */
    public static String D0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static CharSequence N0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean J0(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean j0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static List H0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Left-pads with '0' to the given length: the digit fields of QRIS and hex ids. */
    public static String w0(String text, int length) {
        return StringsKt.padStart(text, length, '0');
    }

    public static boolean t0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text repeated n times (arguments as the decompiled calls pass them). */
    public static String B0(int n, String text) {
        return StringsKt.repeat(text, n);
    }
}
