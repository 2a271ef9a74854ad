package a;

/** The data-class toString and hashCode steps as the Kotlin compiler outlines them. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** A builder holding the five parts. */
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** (hash + hash of value) * multiplier. */
    public static int mix(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static String wrap(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
