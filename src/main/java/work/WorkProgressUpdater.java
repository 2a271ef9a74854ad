/*
 * Only creates its prefixed log tag when the class loads; it has no members.
 */
package work;

import androidx.work.Logger;

public final class WorkProgressUpdater {

    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }

}
