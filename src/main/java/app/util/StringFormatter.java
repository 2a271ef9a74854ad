package app.util;

/** Text and hash steps of the value classes' toString and hashCode. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    /** (hash + hash of value) * multiplier, a null value counting as 0. */
    public static int addHashCode(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
