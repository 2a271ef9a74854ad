package common;

/**
 * The steps of the data-class hashCode and toString methods: (hash + hash of value) * multiplier,
 * a null value counting as 0; and the closing of a toString text.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static int hashCombineString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashCombineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int hashCombineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashString(String value, int hash, int multiplier) {
        return hashCombineString(value, hash, multiplier);
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return hashCombineLong(value, hash, multiplier);
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return hashCombineInt(value, hash, multiplier);
    }

    /** Appends the value and the closing text and returns the whole text. */
    public static String finishToString(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
