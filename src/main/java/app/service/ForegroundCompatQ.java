package app.service;

import android.app.Notification;
import android.app.Service;

/** Starts a foreground service with its type (API 29 and 30). */
public final class ForegroundCompatQ {
    private ForegroundCompatQ() {
    }

    public static void startForegroundWithType(Service service, int id, Notification notification, int serviceType) {
        service.startForeground(id, notification, serviceType);
    }
}
