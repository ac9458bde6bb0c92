package unnamed;

import android.content.Context;

/** Default media notification provider builder: a channel name, b built. */
public final class no {
    public final Context c;
    public int a;
    public boolean b;

    public no(Context c) { this.c = c; }
}
