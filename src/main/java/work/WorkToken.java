package work;

import androidx.work.impl.StartStopToken;

/** The token of one run of a work item. */
public final class WorkToken {
    public final StartStopToken token;

    public WorkToken(StartStopToken token) {
        this.token = token;
    }
}
