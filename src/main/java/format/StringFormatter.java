package format;

/** String concatenation as the Kotlin compiler emits it for templates. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
