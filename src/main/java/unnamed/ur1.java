package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import androidx.media3.session.MediaSession;

import java.util.concurrent.atomic.AtomicReference;

/** Media session builder settings; l caches the display sizes. */
public final class ur1 {
    public static final AtomicReference<w11> l = new AtomicReference<>();
    public final Context a;
    public final RadioForwardingPlayer b;
    public MediaSession.Callback c;
    public PendingIntent d;
    public Bundle e;
    public Bundle f;
    public an g;
    public gl2 h;
    public gl2 i;
    public gl2 j;
    public boolean k;

    public ur1(Context a, RadioForwardingPlayer b) {
        this.a = a;
        this.b = b;
    }
}
