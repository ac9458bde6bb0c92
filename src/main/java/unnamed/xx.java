package unnamed;

import android.content.Context;

import androidx.media3.session.CacheBitmapLoader;

/** The decoder's settings (context, d its largest size), or a caching loader of at most size. */
public final class xx extends an {
    public Context a;
    public int d;

    public xx(Context a) {
        super(null);
        this.a = a;
    }

    public xx(an loader, int size, byte tag) {
        super(new CacheBitmapLoader(loader));
        d = size;
    }
}
