package f8;

import kotlin.text.StringsKt;

/** String functions of the Kotlin library (the second part). */
public final class n_2 {
    private n_2() {
    }

    /** The first n characters, or the whole string when it is shorter. */
    public static String Q0(int n, String text) {
        return StringsKt.take(text, n);
    }
}
