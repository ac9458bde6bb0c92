package unnamed;

import androidx.media3.session.DefaultMediaNotificationProvider;

/** The default media notification provider; e its small icon. */
public final class r80 extends DefaultMediaNotificationProvider {
    public int e;

    public r80(no builder) {
        super(builder.c, session -> DEFAULT_NOTIFICATION_ID, DEFAULT_CHANNEL_ID, builder.a);
    }
}
