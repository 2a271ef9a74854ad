package strings;

/** The string steps of the data-class toString methods and of string templates. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Appends the value and the closing text to a builder and returns the whole text. */
    public static String toStringWith(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** Appends the last value and the closing text, and returns the built string. */
    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** (hash + value's hash) * multiplier: one step of a data class's hashCode. */
    public static int hashStep(Object value, int hash, int multiplier) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
