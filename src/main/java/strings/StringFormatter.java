package strings;

/** The string steps of the data-class toString methods and of string templates. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the value and the closing text to a builder and returns the whole text. */
    public static String toStringWith(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
