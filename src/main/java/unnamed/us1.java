package unnamed;

import android.content.res.Resources;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** F: the largest artwork size, the system's large notification icon. */
public final class us1 {
    public static final Supplier<Integer> F = Suppliers.memoize(() ->
            Resources.getSystem().getDimensionPixelSize(android.R.dimen.notification_large_icon_width));
}
