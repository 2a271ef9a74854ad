package f8;

import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** A regular expression of the Kotlin library, with its java.util.regex pattern as e. */
public final class g_2 {
    public final Regex regex;
    public final Pattern e;

    public g_2(String pattern) {
        this.regex = new Regex(pattern);
        this.e = this.regex.toPattern();
    }

    /** Removes every match. */
    public final String c(CharSequence input) {
        return this.regex.replace(input, "");
    }

    /** The first match in input, or null. */
    public static e_2 a(g_2 regex, CharSequence input) {
        MatchResult found = regex.regex.find(input, 0);
        return found == null ? null : new e_2(found);
    }
}
