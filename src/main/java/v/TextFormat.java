package v;

/** String concatenation as the Kotlin compiler outlines it. */
public final class TextFormat {
    private TextFormat() {
    }

    public static String prefixed(String prefix, String value) {
        return prefix + value;
    }
}
