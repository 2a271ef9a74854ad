package app.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import app.work.WorkLogger;

public abstract class ForegroundCompat {
    /**
     * When the system refuses the start, the service stays out of the foreground. The exception is
     * swallowed, so callers cannot tell the start failed.
     */
    public static void startForegroundWithType(Service service, int id, Notification notification, int serviceType) {
        try {
            service.startForeground(id, notification, serviceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            WorkLogger logger = WorkLogger.getInstance();
            String TAG = androidx.work.Logger.tagWithPrefix("SystemFgService");
            // 5 is the warning level
            if (logger.loggingLevel <= 5) {
                Log.w(TAG, "Unable to start foreground service", e);
            }
        }
    }
}
