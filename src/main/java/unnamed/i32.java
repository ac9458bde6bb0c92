package unnamed;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/** A notification action. */
public final class i32 extends NotificationCompat.Action {
    public i32(IconCompat icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
