/*
 * Starts a service in the foreground with an explicit service type. If Android refuses the start
 * with ForegroundServiceStartNotAllowedException, as it can from API 31, the refusal is logged as
 * a warning instead of crashing.
 */
package app.service;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import app.work3.Logger;

public abstract class ForegroundCompat {
    public static void startForegroundWithType(Service service, int id, Notification notification, int serviceType) {
        try {
            service.startForeground(id, notification, serviceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger logger = Logger.get();
            String TAG = androidx.work.Logger.tagWithPrefix("SystemFgService");
            // The warning is printed only when the configured logging level is WARN or lower.
            if (logger.loggingLevel <= Log.WARN) {
                Log.w(TAG, "Unable to start foreground service", e);
            }
        }
    }
}
