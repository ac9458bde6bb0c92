package unnamed;

import android.content.Context;

/** The context that the default data source is made from. */
public final class ms1 {
    public final Context a;

    public ms1(Context a) { this.a = a; }
}
