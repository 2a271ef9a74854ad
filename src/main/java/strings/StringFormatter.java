package strings;

import java.util.Objects;

/** Helpers the Kotlin compiler emits for data classes' hashCode and toString. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** (hash + value's hash) * multiplier: one step of a data class's hashCode. */
    public static int hashStep(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** Appends the last value and the closing text, and returns the built string. */
    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
