package app.work3;

import android.util.Log;

import androidx.work.impl.WorkManagerImpl;

/**
 * WorkManager's logger: messages go to androidx.work.Logger; loggingLevel is the minimum level of
 * the running WorkManager's configuration (Log.INFO, its default, before one exists).
 */
public class Logger {
    public final int loggingLevel;

    protected Logger(int loggingLevel) {
        this.loggingLevel = loggingLevel;
    }

    protected static int currentLevel() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        return workManager != null ? workManager.getConfiguration().getMinimumLoggingLevel() : Log.INFO;
    }

    public static Logger get() {
        return new Logger(currentLevel());
    }

    public void debug(String tag, String message) {
        androidx.work.Logger.get().debug(tag, message);
    }

    public static String tagWithPrefix(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }
}
