package regex;

/** kotlin.text.Regex, with find(regex, input) as the compiled code calls it. */
public final class Regex {
    public final kotlin.text.Regex regex;

    public Regex(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    /** The first match in the input, or null. */
    public static MatchResult find(Regex regex, CharSequence input) {
        kotlin.text.MatchResult match = regex.regex.find(input, 0);
        return match == null ? null : new MatchResult(match);
    }
}
