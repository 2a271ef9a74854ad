package app.work;

import app.work3.Logger;

/** WorkManager's logger, fetched as getInstance(). */
public final class WorkLogger extends Logger {
    private WorkLogger(int loggingLevel) {
        super(loggingLevel);
    }

    public static WorkLogger getInstance() {
        return new WorkLogger(currentLevel());
    }
}
