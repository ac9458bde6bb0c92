package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/** Notification builder: the fields are applied to a NotificationCompat.Builder by a(). */
public final class k32 {
    private final Context context;
    private final String channelId;
    public final Notification u = new Notification();
    public final ArrayList<i32> b = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public String o;
    public int q;
    public int i;
    public int s;
    public boolean j = true;
    public boolean v;

    public k32(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets or clears a Notification flag. */
    public void c(int flag, boolean on) {
        u.flags = on ? u.flags | flag : u.flags & ~flag;
    }

    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(u.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setCategory(o)
                .setVisibility(q)
                .setPriority(i)
                .setShowWhen(j)
                .setSilent(v)
                .setForegroundServiceBehavior(s);
        for (i32 action : b) builder.addAction(action);
        Notification notification = builder.build();
        notification.flags |= u.flags;
        return notification;
    }

    /** Limits a text to the length a notification keeps. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
