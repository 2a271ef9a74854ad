package work;

import app.work3.Logger;

public final class WorkProgressUpdater {

    static {
        // The tag is created when the class loads and is not kept.
        Logger.createTag("WorkProgressUpdater");
    }

}
