package f8;

import kotlin.text.StringsKt;

/** Number parsing of the Kotlin library. */
public final class k_2 {
    private k_2() {
    }

    public static Integer h0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Long i0(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
