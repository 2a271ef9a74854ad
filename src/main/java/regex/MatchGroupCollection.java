package regex;

import kotlin.text.MatchGroup;

/** kotlin.text.MatchGroupCollection: the groups of a match by index. */
public final class MatchGroupCollection {
    public final kotlin.text.MatchGroupCollection groups;

    public MatchGroupCollection(kotlin.text.MatchGroupCollection groups) {
        this.groups = groups;
    }

    public MatchGroup get(int index) {
        return groups.get(index);
    }
}
