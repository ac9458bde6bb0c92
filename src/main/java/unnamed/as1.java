package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

import java.util.HashMap;

/** A media session; a is its implementation, c the lock over the id map d. */
public final class as1 {
    public static final Object c = new Object();
    public static final HashMap<String, as1> d = new HashMap<>();

    public final Impl a;

    public as1(Context context, RadioForwardingPlayer player, PendingIntent activity, gl2 first, gl2 second,
               gl2 third, MediaSession.Callback callback, Bundle tokenExtras, Bundle sessionExtras, an bitmapLoader) {
        MediaSession.Builder builder = new MediaSession.Builder(context, player).setBitmapLoader(bitmapLoader);
        if (activity != null) builder.setSessionActivity(activity);
        if (first != null) builder.setCustomLayout(first.a);
        if (callback != null) builder.setCallback(callback);
        if (tokenExtras != null) builder.setExtras(tokenExtras);
        if (sessionExtras != null) builder.setSessionExtras(sessionExtras);
        a = new Impl(builder.build());
        synchronized (c) {
            d.put(a.i, this);
        }
    }

    /** The session's player. */
    public Player getPlayer() { return a.session.getPlayer(); }

    public MediaSession session() { return a.session; }

    /** The session with its id i; s() releases it. */
    public static final class Impl {
        public final MediaSession session;
        public final String i;

        Impl(MediaSession session) {
            this.session = session;
            this.i = session.getId();
        }

        public void s() { session.release(); }
    }
}
