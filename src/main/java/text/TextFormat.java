package text;

/** String concatenation as the Kotlin compiler outlines it. */
public final class TextFormat {
    private TextFormat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(String first, String second) {
        return first + second;
    }
}
