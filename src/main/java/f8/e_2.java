package f8;

import java.util.List;

import kotlin.text.MatchResult;

/** One match of a g_2 regular expression. */
public final class e_2 {
    public final MatchResult match;

    public e_2(MatchResult match) {
        this.match = match;
    }

    /** The whole match followed by each group's text. */
    public final List a() {
        return this.match.getGroupValues();
    }
}
