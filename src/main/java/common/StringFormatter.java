package common;

/** Hash and toString helpers of data classes: (hash + field hash) * multiplier. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static int hashCombineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashCombineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** A null string adds 0. */
    public static int hashCombineString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static String finishToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static int hashString(String value, int hash, int multiplier) {
        return hashCombineString(value, hash, multiplier);
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return hashCombineInt(value, hash, multiplier);
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return hashCombineLong(value, hash, multiplier);
    }
}
