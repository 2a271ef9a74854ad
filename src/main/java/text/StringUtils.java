package text;

/** String templates as the decompiled code builds them. */
public final class StringUtils {
    private StringUtils() {
    }

    /** "Rp " and "50.000" give "Rp 50.000". */
    public static String withPrefix(String prefix, String text) {
        return prefix + text;
    }
}
