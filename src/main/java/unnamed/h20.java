package unnamed;

import android.app.Notification;
import android.app.Service;

import androidx.core.app.ServiceCompat;

/** Starts a service in the foreground with a service type. */
public final class h20 {
    private static final int NOTIFICATION_ID = 42;

    public static void p(Service service, Notification notification, int type) {
        ServiceCompat.startForeground(service, NOTIFICATION_ID, notification, type);
    }

    public static void o(Service service, Notification notification, int type) {
        p(service, notification, type);
    }
}
