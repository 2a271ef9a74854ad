package text;

/** String building for toString texts. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the value and the closing text, then returns the whole string. */
    public static String concat(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
