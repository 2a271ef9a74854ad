/*
 * Wraps a Kotlin regex match; groups() builds a new wrapper over its groups on each call.
 */
package regex;

/** kotlin.text.MatchResult. */
public final class MatchResult {
    public final kotlin.text.MatchResult match;

    public MatchResult(kotlin.text.MatchResult match) {
        this.match = match;
    }

    public MatchGroupCollection groups() {
        return new MatchGroupCollection(match.getGroups());
    }
}
