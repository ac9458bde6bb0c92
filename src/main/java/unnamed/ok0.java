package unnamed;

import android.content.Context;

/** ExoPlayer builder settings; q is set once the player is built. */
public final class ok0 {
    public final Context a;
    public oh g;
    public boolean h;
    public boolean k;
    public int i;
    public boolean j;
    public zh c;
    public boolean q;

    public ok0(Context a) { this.a = a; }
}
