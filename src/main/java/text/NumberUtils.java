package text;

import kotlin.text.StringsKt;

/** Number parsing of the Kotlin library (toLongOrNull). */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The number the text holds, or null when it is not a whole number in range. */
    public static Long parseLong(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
