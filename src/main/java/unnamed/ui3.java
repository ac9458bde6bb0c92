package unnamed;

import android.os.Handler;

import androidx.media3.common.util.Util;

/** Posts the runnable to the handler, or runs it at once on the handler's thread. */
public final class ui3 {
    public static void J(Handler handler, Runnable runnable) { Util.postOrRun(handler, runnable); }
}
