/*
 * Runnable that puts a SystemForegroundService into the foreground with the stored id,
 * notification and service type, choosing the call by platform version.
 */
package app.service;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {

    public final SystemForegroundService service;
    
    public final int id;
    
    public final Notification notification;

    public final int foregroundServiceType;

    public ForegroundStartRunnable(SystemForegroundService service, int id, Notification 
        notification, int foregroundServiceType) {
        this.service = service;
        this.id = id;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        int foregroundServiceType = this.foregroundServiceType;
        Notification notification = this.notification;
        int id = this.id;
        Service service = this.service;
        // From API 31 the typed start goes through ForegroundCompat, which catches a disallowed
        // start. API 29 and 30 use ForegroundCompatQ. Older versions lack the typed overload, so
        // the service type is dropped there.
        if (sdkInt >= 31) {
            ForegroundCompat.startForegroundWithType(service, id, notification, foregroundServiceType);
        } else if (sdkInt >= 29) {
            ForegroundCompatQ.startForegroundWithType(service, id, notification, foregroundServiceType);
        } else {
            service.startForeground(id, notification);
        }
    }
}
