package strings;

import kotlin.text.StringsKt;

/** String functions of the Kotlin library. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Left-pads with spaces (Kotlin's default pad character) to the given length. */
    public static String padStart(String text, int length) {
        return StringsKt.padStart(text, length, ' ');
    }
}
